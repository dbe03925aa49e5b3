/*
 * Stand-in for imix.imix10.MarketDataRequest of the CFETS IMIX engine (not served):
 * a message of type V (35=V).
 */
package imix.imix10;

import imix.Message;
import imix.field.SubscriptionRequestType;

public class MarketDataRequest extends Message {

	private static final long serialVersionUID = 1L;

	public MarketDataRequest() {
		getHeader().setString(35, "V");
	}

	public void set(SubscriptionRequestType value) {
		setField(value);
	}
}
