/*
 * Stand-in for the carrier's billing service: the operator's SDK that charges a pay code to the
 * player's phone bill. There is no such service here, so every order answers unpaid, unless a
 * test has itself called setAnswerPaid(true).
 */
package carrier.billing;

public final class CarrierBilling {

	private static volatile boolean sAnswerPaid;

	private CarrierBilling() {
	}

	/**
	 * For tests only: true makes later orders answer paid, false (the default) unpaid.
	 */
	public static void setAnswerPaid(boolean pAnswerPaid) {
		sAnswerPaid = pAnswerPaid;
	}

	/**
	 * Orders the item of the pay code; true when it was paid.
	 */
	public static boolean order(String pPayCode) {
		return sAnswerPaid;
	}
}
