package yek.bi;

import java.io.IOException;

/**
 * Root of all different types of events.
 */
public abstract class Event {

    public abstract int getID();

    private long time;

    /**
     * Every event is stamped with Util.getSystemMillis() when constructed; newTime() replaces that
     * stamp with the then-current time.
     */
    public Event() {
        newTime();
    }

    protected final long getTime() {
        return time;
    }

    protected final void setTime(long time) {
        this.time = time;
    }

    public final void newTime() {
        setTime(Util.getSystemMillis());
    }

    /**
     * Write event data to byte stream.
     * @param output byte stream data
     */
    protected abstract void store(EventDataOutput output) throws IOException;

    /**
     * Allow certain events to be sent immediately. By default later.
     */
    protected boolean sendImmediately() {
        return false;
    }
}
