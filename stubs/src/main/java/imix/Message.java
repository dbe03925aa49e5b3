/*
 * Stand-in for imix.Message of the CFETS IMIX engine (not served): a QuickFIX/J message;
 * toString() gives the raw tag=value text.
 */
package imix;

import quickfix.FieldNotFound;
import quickfix.IncorrectDataFormat;
import quickfix.IncorrectTagValue;
import quickfix.InvalidMessage;

public class Message extends quickfix.Message {

	private static final long serialVersionUID = 1L;

	public Message() {
	}

	public Message(String raw, DataDictionary dd, boolean validate) throws InvalidMessage {
		super(raw, dd, validate);
	}

	public void verify(DataDictionary dd) throws IncorrectTagValue, FieldNotFound, IncorrectDataFormat {
		dd.validate(this);
	}
}
