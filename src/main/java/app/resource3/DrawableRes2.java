/*
 * Three integer constants with consecutive values from 2131756527 to 2131756529, the middle one
 * assigned in the static block.
 */
package app.resource3;

public abstract class DrawableRes2 {
	public static final int tpds_ic_floating_action_add = 2131756527;
	public static final int tpds_ic_toast_loading = 2131756529;
	public static final int tpds_ic_loading_common;

	static {
		tpds_ic_loading_common = 2131756528;
	}
}
