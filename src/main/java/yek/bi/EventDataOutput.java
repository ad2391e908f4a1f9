package yek.bi;

import java.io.IOException;

/**
 * Receives the fields of one event in order. Event.store writes through it.
 */
public interface EventDataOutput {

	public void writeByte(int v) throws IOException;

	public void writeShort(int v) throws IOException;

	public void writeInt(int v) throws IOException;

	public void writeLong(long v) throws IOException;

	public void writeString(String val) throws IOException;
}
