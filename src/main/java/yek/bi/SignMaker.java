package yek.bi;

/**
 * Collects the fields of an event, like EventDataOutput, and gives the sign of what was written.
 */
public interface SignMaker extends EventDataOutput {

	public String getSign();
}
