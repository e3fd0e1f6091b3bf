// Stand-in for the RemObjects SDK's com.remobjects.sdk.AsyncRequest, written for this project from
// how the generated *_AsyncProxy classes use it: one call dispatched on its own thread, whose reply
// the matching end method reads through getProcessMessage.
package com.remobjects.sdk;

public class AsyncRequest {

    /** Told on the request's thread when the call has finished. */
    public interface IAsyncRequestCallback {
        void completed(AsyncRequest aRequest);

        void failed(AsyncRequest aRequest, Exception anException);
    }

    private final ClientChannel fChannel;
    private final Message fMessage;
    private final IAsyncRequestCallback fCallback;
    private Thread fThread;
    private RuntimeException fFailure;

    AsyncRequest(ClientChannel aChannel, Message aMessage, IAsyncRequestCallback aCallback) {
        fChannel = aChannel;
        fMessage = aMessage;
        fCallback = aCallback;
    }

    /** Sends the request on a new thread. */
    public synchronized void start() {
        fThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fChannel.dispatch(fMessage);
                } catch (RuntimeException e) {
                    fFailure = e;
                    if (fCallback != null) {
                        fCallback.failed(AsyncRequest.this, e);
                    }
                    return;
                }
                if (fCallback != null) {
                    fCallback.completed(AsyncRequest.this);
                }
            }
        }, "AsyncRequest " + fMessage.getInterfaceName() + "." + fMessage.getMessageName());
        fThread.setDaemon(true);
        fThread.start();
    }

    /**
     * The message holding the reply. Waits for the call to finish, starting it first if start was
     * not called, and throws what the call threw.
     */
    public Message getProcessMessage() {
        Thread lThread;
        synchronized (this) {
            if (fThread == null) {
                start();
            }
            lThread = fThread;
        }
        // From a callback the call has already finished, and joining its own thread would hang.
        if (lThread != Thread.currentThread()) {
            try {
                lThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
        }
        if (fFailure != null) {
            throw fFailure;
        }
        return fMessage;
    }
}
