package yek.bi;

import java.io.IOException;

/**
 * An event that carries a sign. Tracker hands it a SignMaker already holding the event ID and
 * time; the event writes the fields to sign and keeps maker.getSign().
 */
public interface SignEvent {

	public void makeSign(SignMaker maker) throws IOException;
}
