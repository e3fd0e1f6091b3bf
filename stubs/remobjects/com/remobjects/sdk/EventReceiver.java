// Stand-in for the RemObjects SDK's com.remobjects.sdk.EventReceiver, written for this project from
// how CommunicationBase uses it. On a daemon thread it polls the server, through the proxy's
// channel and with the proxy message's client id, for the events queued for that client under the
// events name; each event is built as <package>.<Name>Event from its fields and handed to the
// method <Name> of every listener (the poll format is described in Message.java).
package com.remobjects.sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventReceiver {

    private static final String POLL_METHOD = "__Poll";

    private final Proxy fProxy;
    private final String fEventsName;
    private final List<IEvents> fListeners = new CopyOnWriteArrayList<IEvents>();
    private volatile int fMinPollInterval = 1000;
    private volatile Thread fThread;

    public EventReceiver(Proxy aProxy, String anEventsName) {
        fProxy = aProxy;
        fEventsName = anEventsName;
    }

    /**
     * Accepted for callers only: this receiver always waits the minimum poll interval between
     * polls, so there is nothing to adjust.
     */
    public void setAdjustPollInterval(boolean aValue) {
    }

    /** Milliseconds between two polls; 1000 unless set. */
    public void setMinPollInterval(int aMilliseconds) {
        fMinPollInterval = aMilliseconds;
    }

    public void addListener(IEvents aListener) {
        fListeners.add(aListener);
    }

    public synchronized void start() {
        if (fThread != null) {
            return;
        }
        fThread = new Thread(new Runnable() {
            @Override
            public void run() {
                pollLoop();
            }
        }, "EventReceiver " + fEventsName);
        fThread.setDaemon(true);
        fThread.start();
    }

    /** Ends the polling thread; events still queued on the server stay there. */
    public synchronized void stop() {
        Thread lThread = fThread;
        fThread = null;
        if (lThread != null) {
            lThread.interrupt();
        }
    }

    private void pollLoop() {
        // Only the first of a run of failed polls is reported, so a server that is down does not
        // flood the listeners; the next poll simply comes after the usual interval.
        boolean lFailing = false;
        Thread lSelf = Thread.currentThread();
        while (fThread == lSelf) {
            try {
                deliver(poll());
                lFailing = false;
            } catch (RuntimeException e) {
                if (!lFailing) {
                    reportException(e);
                }
                lFailing = true;
            }
            try {
                Thread.sleep(fMinPollInterval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private JsonObject poll() {
        Message lRequest = new Message();
        synchronized (fProxy.getProxyMessage()) {
            lRequest.setClientID(fProxy.getProxyMessage().getClientID());
        }
        lRequest.initializeAsRequestMessage(null, fEventsName, POLL_METHOD);
        return fProxy.getProxyClientChannel().post(lRequest.toJson());
    }

    private void deliver(JsonObject aReply) {
        if (!aReply.has("Events")) {
            return;
        }
        for (JsonElement lElement : aReply.getAsJsonArray("Events")) {
            JsonObject lEvent = lElement.getAsJsonObject();
            String lName = lEvent.get("Name").getAsString();
            Message lBuffer = new Message();
            lBuffer.fromJson(lEvent);
            Object lEventObject;
            Class lEventClass;
            try {
                lEventClass = Class.forName(TypeManager.getPackage() + "." + lName + "Event");
                lEventObject = lEventClass.getConstructor(Message.class).newInstance(lBuffer);
            } catch (Exception e) {
                reportException(unwrap(e));
                continue;
            }
            for (IEvents lListener : fListeners) {
                Method lMethod = findMethod(lListener, lName, lEventClass);
                if (lMethod == null) {
                    continue;
                }
                try {
                    lMethod.invoke(lListener, lEventObject);
                } catch (Exception e) {
                    reportException(unwrap(e));
                }
            }
        }
    }

    /** Calls OnException(OnExceptionEvent) on every listener that has it. */
    private void reportException(Exception anException) {
        OnExceptionEvent lEvent = new OnExceptionEvent(anException);
        for (IEvents lListener : fListeners) {
            Method lMethod = findMethod(lListener, "OnException", OnExceptionEvent.class);
            if (lMethod == null) {
                continue;
            }
            try {
                lMethod.invoke(lListener, lEvent);
            } catch (Exception e) {
                // A failing exception handler has nobody left to tell.
            }
        }
    }

    /**
     * The listener's public method of that name taking that type, or null. Listeners are often
     * anonymous classes, whose methods reflection may only call once made accessible.
     */
    private static Method findMethod(Object aListener, String aName, Class aParameterType) {
        try {
            Method lMethod = aListener.getClass().getMethod(aName, aParameterType);
            lMethod.setAccessible(true);
            return lMethod;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Exception unwrap(Exception anException) {
        if (anException instanceof InvocationTargetException
                && ((InvocationTargetException)anException).getCause() instanceof Exception) {
            return (Exception)((InvocationTargetException)anException).getCause();
        }
        return anException;
    }
}
