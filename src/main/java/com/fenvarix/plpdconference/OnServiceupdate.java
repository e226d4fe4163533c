/*
 * Declares one no-argument callback, onServicedataupdated, for implementers to receive.
 */
package com.fenvarix.plpdconference;

public interface OnServiceupdate {
	public void onServicedataupdated();
}
