/*
 * Queues posted objects in a bounded queue and hands them to handlers on an executor that is
 * assigned from outside. post drops events after shutdown, null events, and HttpFailureEvents
 * whose URL matches the filter's patterns. Otherwise it offers the event to the queue and submits
 * the Dispatcher if an executor is set. The Dispatcher drains the queue, calls the handlers
 * registered under each event's getClass(), logs handler exceptions, and clears its list. init
 * registers a built-in handler for ScheduledTask, so execute and schedulePeriodic route runnables
 * through the same queue onto the executor.
 */
package app.settings;

import androidx.core.view.a1_2;
import logging.Logger;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import text.StringDecoder;

public final class EventBus {

    /**
     * Built-in ScheduledTask handler, run on the executor by the Dispatcher. It picks one of three
     * ways to run the task. If period > 0, it runs at a fixed rate after an initial delay. If only
     * delay > 0, it runs once after the delay. Otherwise it runs at once. For example,
     * schedulePeriodic(r, 5000) gives delay 5000 and period 5000, so r first runs after 5 s and
     * then every 5 s.
     */
    final EventHandler handler = event -> {
        if (event instanceof ScheduledTask) {
            ScheduledTask st = (ScheduledTask) event;
            int factor = 3;
            // A task without a runnable is logged and discarded; nothing is scheduled.
            if (st.runnable == null) {
                int key = StringDecoder.key();
                Logger.warn(StringDecoder.decode(key * 5 % key != 0
                        ? a1_2.b(59, "")
                        : "", 3));
                return;
            }
            // The volatile field is read once, so the null check and the scheduling below use the
            // same executor.
            ScheduledThreadPoolExecutor exe = this.executor;
            String digits = "";
            int suffixKey = 1;
            // With no executor the task is logged and returned from, not re-queued, so it never
            // runs.
            if (exe == null) {
                int key = StringDecoder.key();
                String message;
                if (key * 5 % key != 0) {
                    message = a1_2.b(112, "");
                } else {
                    message = "";
                }
                Logger.log(1, Integer.parseInt("") == 0 ? StringDecoder.decode(message, 4) : message, this.handler);
                return;
            }
            long periodValue = 0L;
            if (st.period > 0) {
                // The debug text, which includes the runnable and the period, is only built when
                // debug logging is on, which avoids the string work otherwise.
                if (Logger.isDebugEnabled()) {
                    int key = StringDecoder.key();
                    StringBuilder sb = new StringBuilder(StringDecoder.decode(key * 2 % key != 0
                            ? StringDecoder.decode("", 30) : "", 1647));
                    int step;
                    if (Integer.parseInt("") != 0) {
                        step = 15;
                    } else {
                        sb.append(st.runnable);
                        step = 9;
                    }
                    int separatorKey;
                    if (step != 0) {
                        separatorKey = StringDecoder.key();
                    } else {
                        factor = 1;
                        separatorKey = 1;
                    }
                    String separator = separatorKey * factor % separatorKey == 0 ? "" : a1_2.b(24, "");
                    int step2;
                    String fallback;
                    if (Integer.parseInt("") != 0) {
                        step2 = 13;
                        fallback = "";
                    } else {
                        separator = StringDecoder.decode(separator, 119);
                        step2 = 11;
                        fallback = "";
                    }
                    if (step2 != 0) {
                        sb.append(separator);
                        periodValue = st.period;
                    } else {
                        digits = fallback;
                    }
                    if (Integer.parseInt(digits) == 0) {
                        sb.append(periodValue);
                        suffixKey = StringDecoder.key();
                    }
                    Logger.debug(sb.append(StringDecoder.decode(suffixKey * 5 % suffixKey != 0
                            ? StringDecoder.decode("", 82) : "", 28)).toString());
                }
                // Wrapped in SafeRunnable because ScheduledThreadPoolExecutor suppresses all later
                // runs of a periodic task once one run throws; catching the Throwable inside keeps
                // the schedule alive.
                exe.scheduleAtFixedRate(new SafeRunnable(st.runnable), st.delay, st.period, TimeUnit.MILLISECONDS);
            } else if (st.delay > 0) {
                exe.schedule(new SafeRunnable(st.runnable), st.delay, TimeUnit.MILLISECONDS);
            } else {
                // Reached when both delay and period are <= 0, e.g. the (0, -1) task that
                // execute() posts.
                exe.execute(st.runnable);
            }
        }
    };
    /**
     * Capacity 1000. post uses offer, so when the queue is full the event is logged and dropped
     * instead of blocking the caller.
     */
    public final BlockingQueue<Object> queue = new ArrayBlockingQueue<>(1000);
    /**
     * Optional. When it is null or has no patterns, post blocks nothing.
     */
    public PatternFilter filter;
    /**
     * post and the ScheduledTask handler each copy this into a local before use.
     */
    public volatile ScheduledThreadPoolExecutor executor = null; // set from outside; until then queued events are not dispatched
    /**
     * Maps an event class to its handlers; the Dispatcher looks handlers up with the event's
     * getClass() as the key.
     */
    final MultiValueMap<Class, EventHandler> handlers = new MultiValueMap<>();
    /**
     * The single Dispatcher is submitted once per successful post. Each run drains whatever has
     * accumulated, so a run can find the queue already empty and return early.
     */
    public final Dispatcher dispatcher = new Dispatcher();
    /**
     * Once true, post ignores every event, ScheduledTasks from execute and schedulePeriodic
     * included.
     */
    public boolean shutdown = false;
    /**
     * Callback for one event. Anything it throws is caught and logged by the Dispatcher, so the
     * remaining handlers still run.
     */
    public interface EventHandler {
        void handle(Object event);
    }

    //region constructor
    public EventBus() {
        init();
    }

    /**
     * Clears every registration and then re-registers only the built-in ScheduledTask handler.
     * Calling it after construction therefore discards handlers added by callers.
     */
    public final void init() {
        MultiValueMap<Class, EventHandler> map = handlers;
        EventBus bus = null;
        Class<ScheduledTask> type;
        if (Integer.parseInt("") != 0) {
            type = null;
        } else {
            map.clear();
            type = ScheduledTask.class;
            bus = this;
        }
        bus.register(type, handler);
    }
    //endregion

    //region register handler
    public final void register(final Class payloadType, final EventHandler eventHandler) {
        // A null handler is only warned about; the map is left unchanged.
        if (eventHandler == null) {
            int multiplier = 1;
            int key;
            int code;
            if (Integer.parseInt("") != 0) {
                key = 1;
                code = 1;
            } else {
                key = a1_2.a();
                code = -17;
                multiplier = key;
            }
            Logger.warn(a1_2.b(code,
                    multiplier * 2 % key == 0 ? ""
                    : StringDecoder.decode("", 12)));
            return;
        }
        // The map holds several handlers per class, so each call adds another handler for
        // payloadType.
        handlers.addValue(payloadType, eventHandler);
    }
    //endregion

    //region post events
    public final void post(final Object event) {
        // The shutdown check comes first, so after shutdown even null events return here without a
        // null warning.
        if (shutdown) {
            int key = StringDecoder.key();
            Logger.debug(StringDecoder.decode(key * 4 % key != 0 ? a1_2.b(121, "")
                    : "", 22));
            return;
        }
        if (event == null) {
            int key = StringDecoder.key();
            Logger.warn(StringDecoder.decode(key * 3 % key != 0
                    ? a1_2.b(40, "")
                    : "", 5));
            return;
        }
        // The field is copied to a local so one filter instance is used throughout this check.
        PatternFilter f = filter;
        if (f != null) {
            ArrayList<Pattern> patterns = f.patterns;
            // Filtering applies only when there is at least one pattern. Events that are not
            // HttpFailureEvents pass whatever the patterns are.
            boolean blocked = patterns != null && !patterns.isEmpty();
            if (blocked && event instanceof HttpFailureEvent) {
                blocked = false;
                URL url = ((HttpFailureEvent) event).url;
                // An HttpFailureEvent with a null URL is never blocked.
                if (url != null) {
                  String urlString = url.toString();
                  for (Pattern p : f.patterns) {
                    // matches() requires the whole URL string to match, not a substring. For
                    // example, ".*\\.png" blocks a URL ending in ".png", but "png" alone does not.
                    if (p.matcher(urlString).matches()) {
                      blocked = true;
                      break;
                    }
                  }
                }
                if (blocked) {
                    int key = StringDecoder.key();
                    Logger.log(1,
                            StringDecoder.decode(key * 4 % key == 0 ? ""
                            : StringDecoder.decode("", 64), -4), event);
                    return;
                }
            }
        }
        // Accepted events are logged before they are queued.
        int messageKey = StringDecoder.key();
        String message;
        if (messageKey * 2 % messageKey == 0) {
            message = "";
        } else {
            message = a1_2.b(81, "");
        }
        int step;
        if (Integer.parseInt("") != 0) {
            step = 7;
        } else {
            message = StringDecoder.decode(message, 42);
            step = 15;
        }
        EventBus bus;
        if (step != 0) {
            Logger.log(1, message, event);
            bus = this;
        } else {
            bus = null;
        }
        // offer does not block. If the queue already holds 1000 events, this one is logged at
        // level 2 and dropped, and no Dispatcher is submitted.
        if (!bus.queue.offer(event)) {
            int key = StringDecoder.key();
            Logger.log(2,
                    StringDecoder.decode(key * 4 % key == 0 ? ""
                    : StringDecoder.decode("", 73), 45), event);
            return;
        }
        // Without an executor the event stays queued. It is delivered when a later post, made
        // after the executor is assigned, submits the Dispatcher.
        ScheduledThreadPoolExecutor exe = executor;
        if (exe != null)
            exe.execute(dispatcher);
    }
    //endregion

    //region add tasks to queue
    public final void execute(Runnable runnable) {
        // Delay 0 and period -1 make the built-in handler run the runnable at once, with no
        // SafeRunnable wrapper.
        post(new ScheduledTask(runnable, 0, -1));
    }

    /**
     * time, in milliseconds, serves as both the initial delay and the period, so the first run
     * waits one full period.
     */
    public final void schedulePeriodic(final Runnable runnable, long time) {
        post(new ScheduledTask(runnable, time, time));
    }
    //endregion

    //region class Dispatcher | Runnable [collection pending]
    public final class Dispatcher implements Runnable {
        private EventBus bus = EventBus.this;
        /**
         * Reused across runs: filled by drainTo and cleared once every event has been handled.
         */
        private Collection<Object> pending = new ArrayList<>();

        private Dispatcher() {}

        @Override
        public final void run() {
            EventBus owner = bus;
            BlockingQueue<Object> source;
            Collection<Object> target;
            if (Integer.parseInt("") != 0) {
                source = null;
                target = null;
            } else {
                source = owner.queue;
                target = pending;
            }
            // drainTo moves all elements queued at this moment without waiting for more.
            source.drainTo(target);
            if (pending.size() == 0) return;

            int countCode;
            int countKey;
            if (Integer.parseInt("") != 0) {
                countCode = 1;
                countKey = 1;
            } else {
                countCode = 561;
                countKey = a1_2.a();
            }
            // Logs how many events this run drained.
            Logger.logCount(1,
                    a1_2.b(countCode,
                    countKey * 5 % countKey == 0 ? ""
                    : StringDecoder.decode("", 125)),
                    Integer.parseInt("") != 0 ? 1 : pending.size());

            for (Object e : pending) {
                int step;
                Class cls;
                if (Integer.parseInt("") != 0) {
                    step = 8;
                    e = null;
                    cls = null;
                } else {
                    // The runtime class is the lookup key into the handler map.
                    cls = e.getClass();
                    step = 12;
                }
                EventBus eventOwner;
                if (step != 0) {
                    eventOwner = bus;
                } else {
                    eventOwner = null;
                    cls = null;
                }
                Collection<EventHandler> handlersList = eventOwner.handlers.getValues(cls);
                // Events with no registered handler are logged and skipped.
                if (handlersList == null || handlersList.isEmpty()) {
                    int missingCode;
                    int missingKey;
                    if (Integer.parseInt("") != 0) {
                        missingCode = 1;
                        missingKey = 1;
                    } else {
                        missingCode = -23;
                        missingKey = a1_2.a();
                    }
                    Logger.log(1,
                            a1_2.b(missingCode,
                            missingKey * 3 % missingKey == 0 ? ""
                            : a1_2.b(118, "")), e);
                    continue;
                }
                for (EventHandler eventHandler : handlersList) {
                    try {
                        eventHandler.handle(e);
                    } catch (Throwable e1) {
                        if (Logger.isErrorEnabled()) {
                            int argStep = 5;
                            int formatKey;
                            int formatDivisor;
                            int formatCode;
                            if (Integer.parseInt("") != 0) {
                                formatKey = 1;
                                formatDivisor = 1;
                                formatCode = 1;
                            } else {
                                formatKey = a1_2.a();
                                formatDivisor = formatKey;
                                formatCode = 5;
                            }
                            String format = a1_2.b(formatCode,
                                    formatKey * 4 % formatDivisor != 0 ? StringDecoder.decode("", 36)
                                    : "");
                            Object[] args;
                            if (Integer.parseInt("") != 0) {
                                argStep = 15;
                                args = null;
                            } else {
                                // The handler and the event fill the two arguments of the error
                                // message format.
                                args = new Object[2];
                            }
                            if (argStep != 0) {
                                args[0] = eventHandler;
                            }
                            args[1] = e;
                            Logger.error(String.format(format, args), e1);
                        }
                    }
                }
            }
            // Emptied only after every drained event has been handled, ready for the next run.
            pending.clear();
        }
    }
    //endregion

    //region class ScheduledTask
    public static class ScheduledTask {
        public final Runnable runnable;
        /**
         * Milliseconds before the first run; the built-in handler uses it only when it is
         * positive.
         */
        public final long delay;
        /**
         * Milliseconds between runs. A value <= 0 means the task runs once.
         */
        public final long period;
        public ScheduledTask(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            this.delay = delay;
            this.period = period;
        }

        @Override
        public String toString() {
            // Builds text from the runnable, the delay and the period, joined by separators from
            // a1_2.b.
            int key = a1_2.a();
            StringBuilder sb = new StringBuilder(a1_2.b(1357,
                    key * 4 % key == 0 ? ""
                    : StringDecoder.decode("", 78)));
            String digits = "";
            int step;
            String digits2;
            if (Integer.parseInt("") != 0) {
                step = 10;
                digits2 = "";
            } else {
                sb.append(runnable);
                step = 8;
                digits2 = "";
            }
            int factor = 0;
            int base;
            int offset;
            if (step != 0) {
                base = 122;
                offset = -21;
                digits2 = "";
            } else {
                base = 0;
                offset = 0;
            }
            int multiplier = 1;
            int separatorKey;
            int separatorDivisor;
            int separatorCode;
            if (Integer.parseInt(digits2) != 0) {
                separatorKey = 1;
                separatorDivisor = 1;
                separatorCode = 1;
            } else {
                separatorCode = offset + base;
                separatorKey = a1_2.a();
                separatorDivisor = separatorKey;
            }
            String separator = a1_2.b(separatorCode,
                    separatorKey * 2 % separatorDivisor != 0 ? a1_2.b(38, "")
                    : "");
            long periodValue = 0L;
            int step2;
            long delayValue;
            if (Integer.parseInt("") != 0) {
                step2 = 13;
                digits = "";
                delayValue = 0L;
            } else {
                sb.append(separator);
                delayValue = delay;
                step2 = 15;
            }
            int factor2;
            if (step2 != 0) {
                sb.append(delayValue);
                factor = 49;
                factor2 = 39;
                digits = "";
            } else {
                factor2 = 0;
            }
            int separator2Key;
            int separator2Code;
            if (Integer.parseInt(digits) != 0) {
                separator2Key = 1;
                separator2Code = 1;
            } else {
                separator2Key = a1_2.a();
                separator2Code = factor * factor2;
                multiplier = separator2Key;
            }
            String separator2 = a1_2.b(separator2Code,
                    multiplier * 5 % separator2Key != 0 ? a1_2.b(81, "") : "");
            if (Integer.parseInt("") == 0) {
                sb.append(separator2);
                periodValue = period;
            }
            return sb.append(periodValue).append("").toString();
        }
    }
    //endregion

    //region class SafeRunnable
    static final class SafeRunnable implements Runnable {
        /**
         * The wrapped task, run on each invocation.
         */
        private final Runnable runnable;

        SafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            // Errors from the task are logged here instead of reaching the executor, where they
            // would stop later runs of a periodic task.
            try {
                runnable.run();
            } catch (Throwable e) {
                int key = 1;
                int code;
                if (Integer.parseInt("") != 0) {
                    code = 1;
                } else {
                    key = a1_2.a();
                    code = 2;
                }
                Logger.error(a1_2.b(code,
                        key * 2 % key == 0 ? ""
                        : a1_2.b(100, "")), e);
                // running next tasks anyway
            }
        }

        @Override
        public final String toString() {
            // Text is a prefix followed by the wrapped runnable's own toString().
            int key = StringDecoder.key();
            StringBuilder sb = new StringBuilder(StringDecoder.decode(key * 2 % key != 0
                    ? StringDecoder.decode("", 13) : "", 2115));
            if (Integer.parseInt("") == 0) {
                sb.append(runnable);
            }
            return sb.append("").toString();
        }
    }
    //endregion
}
