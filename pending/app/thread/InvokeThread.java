package app.thread;

import kotlin.jvm.functions.Function0;


/**
 * Runs function once when the thread starts; its return value is discarded.
 */
public final class InvokeThread extends Thread {
    public final Function0 function;

    public InvokeThread(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        this.function.invoke();
    }
}
