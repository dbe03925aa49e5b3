/*
 * Stand-in for imix.field.SubscriptionRequestType of the CFETS IMIX engine (not served):
 * field 263, as QuickFIX/J's.
 */
package imix.field;

public class SubscriptionRequestType extends quickfix.field.SubscriptionRequestType {

	private static final long serialVersionUID = 1L;

	public SubscriptionRequestType(char data) {
		super(data);
	}
}
