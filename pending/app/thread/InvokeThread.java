/*
 * Thread that runs its NoArgFunction once when started, discarding any return value.
 */
package app.thread;

import functions.NoArgFunction;

public final class InvokeThread extends Thread {
    public final NoArgFunction function;

    public InvokeThread(NoArgFunction function) {
        this.function = function;
    }

    @Override
    public final void run() {
        this.function.invoke();
    }
}
