/*
 * Receives JSON from page JavaScript, logs it, and turns the entries of one array-valued key into
 * HttpFailureEvent posts on the agent's event bus. Parsing is lenient, keys are compared
 * case-insensitively and unknown keys are skipped. Nothing is done when AgentState.instance is
 * null. Any Throwable is logged rather than returned to the page, and it stops processing of the
 * rest of the message.
 */
package util;

import android.webkit.JavascriptInterface;

import androidx.core.view.a1_2;

import app.settings.ClockSample;
import app.settings.EventBus;
import app.settings.HttpFailureEvent;
import app.settings.JsonTokenReader;
import app.settings.SettingsSync;

import java.io.StringReader;
import java.net.URL;

import logging.Logger;

import text.StringDecoder;

public class JsBridge
{
	/**
	 * Exposed to page scripts through the WebView, which calls it on its own background thread
	 * rather than the UI thread.
	 */
	@JavascriptInterface
	public void postMessage(String json)
	{
		try
		{
			int seed;
			Logger.log(new StringBuilder(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ? StringDecoder.decode("", 83) : "", 5)).append(json).toString());
			AgentState t = AgentState.instance;
			if(t == null)
				return;

			EventBus l = AgentState.eventBus;
			SettingsSync k = t.settingsSync;
			JsonTokenReader jsonReader = new JsonTokenReader(new StringReader(json));

			jsonReader.setLenient(true);
			jsonReader.beginObject();
			while (jsonReader.hasNext())
			{
				// These defaults are set once per top-level key, not per array element, so a later
				// element that omits a field keeps the previous element's value.
				long responseTimeAbsolute = -1;

				int status = -1;
				int timeStarted = -1;
				long timeLatestActivity = -1;
				String requestInitiator = jsonReader.nextName();
				if (StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ? "" : a1_2.b(80, ""), 3).equalsIgnoreCase(requestInitiator))
				{
					String uuid = null;
					jsonReader.beginArray();
					while (jsonReader.hasNext())
					{
						jsonReader.beginObject();
						while (jsonReader.hasNext())
						{
							String nextName = jsonReader.nextName();
							if (StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ? StringDecoder.decode("", 80) : "", 4).equalsIgnoreCase(nextName))
							{
								// The long is narrowed to int, dropping its high bits.
								status = (int) jsonReader.nextLong();
							}
							else if (StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ? a1_2.b(31, "") : "", 765).equalsIgnoreCase(nextName))
							{
								uuid = jsonReader.nextString();
							}
							else if (StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : a1_2.b(109, ""), 24).equalsIgnoreCase(nextName))
							{
								timeStarted = (int) jsonReader.nextLong();
							}
							else if (StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed == 0 ? "" : StringDecoder.decode("", 6), 4).equalsIgnoreCase(nextName))
							{
								responseTimeAbsolute = jsonReader.nextLong();
							}
							else if (StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ? StringDecoder.decode("", 91) : "", 214).equalsIgnoreCase(nextName))
							{
								// nested object: either of two entries holds the time of the latest activity
								jsonReader.beginObject();
								while (jsonReader.hasNext())
								{
									nextName = jsonReader.nextName();
									if (StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ? a1_2.b(10, "") : "", 22).equalsIgnoreCase(nextName)
										|| StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ? "" : a1_2.b(98, ""), 1155).equalsIgnoreCase(nextName))
									{
										timeLatestActivity = jsonReader.nextLong();
									}
									else
									{
										jsonReader.skipValue();
									}
								}
								jsonReader.endObject();
							}
							else
							{
								jsonReader.skipValue();
							}
						}
						jsonReader.endObject();

						// Only statuses 0 to 3 post an event; any other value, including -1 when
						// the field was absent, is ignored.
						switch (status)
						{
							case 0:
							case 1:
							case 2:
							case 3:
								// status 2 is only reported when the settings allow it
								if (status != 2 || k.isAutoEnabled() && k.options.enabled && k.state.enabled.booleanValue())
								{
									ClockSample t0 = ClockSample.fromWallClock(responseTimeAbsolute);
									// End time is start plus latest activity: a start of 1000 and
									// activity of 250 give 1250.
									ClockSample t1 = ClockSample.fromWallClock(responseTimeAbsolute + timeLatestActivity);
									// new URL throws for a null or malformed value, which the
									// outer catch logs, abandoning the remaining entries.
									l.post(new HttpFailureEvent(new URL(uuid), t0, t1, timeStarted, null, null, -1L, -1L, StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ? StringDecoder.decode("", 112) : "", 132), null));
								}
								break;
							default:
								break;
						}

					}
					jsonReader.endArray();
				}
				else
					jsonReader.skipValue();
			}
			jsonReader.endObject();
		}
		catch (Throwable e)
		{
			int seed = StringDecoder.seed();
			Logger.error(StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 119) : "", -14), e);
		}
	}
}
