/*
 * Resources wrapper that replaces colours and some drawables with values from a branding
 * configuration. getColor maps a colour resource's entry name to an index from 0 to 19. Each index
 * picks a colour string from CardAppBrandingConfiguration, which is then parsed with
 * Color.parseColor. Unmatched names, and the case where no branding is set, fall back to the
 * wrapped resources. getDrawable builds plain GradientDrawables for three secondary-button
 * drawables, taking their colours from getColor so they follow branding too. It also tints the
 * cursor drawable on API 28.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.sdk.CardAppBrandingConfiguration;
import com.beltera.mcs.sdk.internal.BrandingConfigHolder;

public class Res extends Resources
{


	/**
	 * Used only to check for dark mode in getDrawable.
	 */
	private Context context;


	public Res(Resources resources, Context context)
	{

		// Built from the given resources' assets, display metrics and configuration as they are at
		// construction time.
		super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
		this.context = context;
	}


	@Override
	public int getColor(int id, Resources.Theme theme)
	{

		// With no holder, or a holder with no configuration, every colour comes from the normal
		// resources.
		CardAppBrandingConfiguration brandingConfiguration = BrandingConfigHolder.getInstance() != null ? BrandingConfigHolder.getInstance().getBrandingConfiguration() : null;

		if (brandingConfiguration == null)
		{
			return super.getColor(id, theme);
		}

		String str = null;
		int colorIndex;

		if (Integer.parseInt("") != 0)
		{
			colorIndex = 1;
		}
		else
		{
			// getResourceEntryName throws Resources.NotFoundException for an id that has no
			// resource.
			str = getResourceEntryName(id);
			colorIndex = -1;
		}

		// Maps the resource entry name to the branding colour that replaces it
		switch (str.hashCode())
		{
			// Each case tests the hash first and then equals, because different names can share a
			// hash. A name that matches nothing keeps index -1 and reaches the default branch of
			// the next switch.
			case 350061784:
			{
				if (str.equals(XorStringDecoder.decode("", 225)))
				{
					colorIndex = 1;
				}
				break;
			}
			case -163945649:
			{
				if (str.equals(XorStringDecoder.decode("", 589)))
				{
					colorIndex = 0;
				}
				break;
			}
			case 708005136:
			{
				if (str.equals(XorStringDecoder.decode("", -3)))
				{
					colorIndex = 2;
				}
				break;
			}
			case 1452104748:
			{
				if (str.equals(XorStringDecoder.decode("", 83)))
				{
					colorIndex = 3;
				}
				break;
			}
			case -593844527:
			{
				if (str.equals(XorStringDecoder.decode("", 3)))
				{
					colorIndex = 4;
				}
				break;
			}
			case 122028111:
			{
				if (str.equals(XorStringDecoder.decode("", -4)))
				{
					colorIndex = 5;
				}
				break;
			}
			case 1227563139:
			{
				if (str.equals(XorStringDecoder.decode("", 164)))
				{
					colorIndex = 6;
				}
				break;
			}
			case -68740836:
			{
				if (str.equals(XorStringDecoder.decode("", 285)))
				{
					colorIndex = 7;
				}
				break;
			}
			case -892547299:
			{
				if (str.equals(XorStringDecoder.decode("", 427)))
				{
					colorIndex = 8;
				}
				break;
			}
			case 1260023744:
			{
				if (str.equals(XorStringDecoder.decode("", 75)))
				{
					colorIndex = 9;
				}
				break;
			}
			case 1309686237:
			{
				if (str.equals(XorStringDecoder.decode("", 137)))
				{
					colorIndex = 10;
				}
				break;
			}
			case -1931351265:
			{
				if (str.equals(XorStringDecoder.decode("", 5)))
				{
					colorIndex = 11;
				}
				break;
			}
			case -117478014:
			{
				if (str.equals(XorStringDecoder.decode("", 3)))
				{
					colorIndex = 12;
				}
				break;
			}
			case 1525169139:
			{
				if (str.equals(XorStringDecoder.decode("", 259)))
				{
					colorIndex = 13;
				}
				break;
			}
			case 2068748589:
			{
				if (str.equals(XorStringDecoder.decode("", 230)))
				{
					colorIndex = 14;
				}
				break;
			}
			case 144387201:
			{
				if (str.equals(XorStringDecoder.decode("", 23)))
				{
					colorIndex = 15;
				}
				break;
			}
			case 86092078:
			{
				if (str.equals(XorStringDecoder.decode("", 1295)))
				{
					colorIndex = 17;
				}
				break;
			}
			case -1450467468:
			{
				if (str.equals(XorStringDecoder.decode("", 1295)))
				{
					colorIndex = 16;
				}
				break;
			}
			case 481676067:
			{
				if (str.equals(XorStringDecoder.decode("", 1)))
				{
					colorIndex = 18;
				}
				break;
			}
			case -1438907000:
			{
				if (str.equals(XorStringDecoder.decode("", 74)))
				{
					colorIndex = 19;
				}
				break;
			}
			default:
				break;
		}

		String color;

		// Several names share one branding colour: for example, indices 12, 13 and 14 all use the
		// primary button background.
		switch (colorIndex)
		{
			case 0:
			case 1:
				color = brandingConfiguration.getColorAppIconImage();
				break;
			case 2:
			case 3:
				color = brandingConfiguration.getColorTitleText();
				break;
			case 4:
			case 5:
				color = brandingConfiguration.getColorTitleBackground();
				break;
			case 6:
				color = brandingConfiguration.getColorHyperlinksText();
				break;
			case 7:
			case 8:
			case 9:
				color = brandingConfiguration.getColorSecondaryAnchorHeaderText();
				break;
			case 10:
				color = brandingConfiguration.getColorSecondaryAnchorHeaderBackground();
				break;
			case 11:
				color = brandingConfiguration.getColorEditTextBox();
				break;
			case 12:
			case 13:
			case 14:
				color = brandingConfiguration.getColorPrimaryButtonBackground();
				break;
			case 15:
			case 16:
			case 17:
				color = brandingConfiguration.getColorPrimaryButtonText();
				break;
			case 18:
				color = brandingConfiguration.getColorSeparatorLineBackground();
				break;
			case 19:
				color = brandingConfiguration.getColorPageTitleText();
				break;
			default:
				// Index -1, meaning no name matched, returns the colour from the wrapped
				// resources.
				return super.getColor(id, theme);
		}

		// A branding value that Color.parseColor cannot read throws IllegalArgumentException to
		// the caller; there is no fallback to the resource colour.
		return Color.parseColor(color);
	}


	@Override
	public Drawable getDrawable(int id, Resources.Theme theme)
	{

		// The original drawable is fetched first, so it is returned unchanged when no branch
		// applies or a branch throws.
		Drawable drawable = super.getDrawable(id, theme);
		
		try
		{
			// The cursor drawable is tinted with the edit-text box colour only on API 28. mutate()
			// keeps the tint off other users of the same cached drawable.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && id == R.drawable.cursor_color)
			{
				drawable.mutate().setColorFilter(getColor(R.color.color_edittext_box, theme), PorterDuff.Mode.SRC_ATOP);
			}
			else if (id == R.drawable.secondary_button_selector)
			{
				GradientDrawable gradientDrawable;

				// In dark mode the button gets a transparent fill with a 2-pixel border in the
				// primary button background colour. In light mode it gets a borderless fill in the
				// secondary button background colour.
				if (EnvironmentChecker.isDarkMode(this.context))
				{
					gradientDrawable = new GradientDrawable();

					if (Integer.parseInt("") != 0)
					{
						gradientDrawable = null;
					}
					else
					{
						gradientDrawable.setColor(getColor(R.color.Transparent, theme));
					}

					gradientDrawable.setStroke(2, getColor(R.color.color_primary_button_background, theme));
				}
				else
				{
					gradientDrawable = new GradientDrawable();
					gradientDrawable.setColor(getColor(R.color.color_secondary_button_background, theme));
				}

				// The GradientDrawable has no state list, so the button keeps one fixed look in
				// every pressed or focused state.
				drawable = gradientDrawable;
			}
			else if (id == R.drawable.secondary_button_selector_no_border)
			{
				GradientDrawable gradientDrawable;

				// Same dark and light fills as above, but without a border in either mode.
				if (EnvironmentChecker.isDarkMode(this.context))
				{
					gradientDrawable = new GradientDrawable();
					gradientDrawable.setColor(getColor(R.color.Transparent, theme));
				}
				else
				{
					gradientDrawable = new GradientDrawable();
					gradientDrawable.setColor(getColor(R.color.color_secondary_button_background, theme));
				}

				drawable = gradientDrawable;
			}
			else if (id == R.drawable.secondary_button_selector_white_bg)
			{
				// Filled with the primary button text colour in both light and dark mode.
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setColor(getColor(R.color.color_primary_button_text, theme));
				drawable = gradientDrawable;
			}
		}
		catch (Exception e)
		{
			// Any failure is logged and the drawable fetched above is returned, so callers still
			// get a usable drawable.
			new AppLogger().logDebug(XorStringDecoder.decode("", 33), e.toString());
		}

		return drawable;
	}
}
