/*
 * Selection flag for one list row, stored at its resource's index; isChecked tests for 1.
 */
package com.talretix.preparationtools.activity;

class Activity_Chat_ChooseSource$State {
	String label;
	int checked; // 1 checked 0 not checked

	public Activity_Chat_ChooseSource$State(String label, int checked) {
		this.label = label;
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked == 1;
	}
}
