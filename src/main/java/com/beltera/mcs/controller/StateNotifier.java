/*
 * Holds a small state code and reports each change to a DataListener: 0 ready, 1 progress, 2
 * complete, 3 quit; any other code, including the initial -1, notifies nothing.
 */
package com.beltera.mcs.controller;

import com.beltera.mcs.interfaces.DataListener;

public class StateNotifier {
	
	private short state = -1;
	private DataListener listener;
	
	public StateNotifier(DataListener listener, short state) {
		// Runs before the listener is assigned, so the starting state is stored without a
		// callback.
		this.setState(state);
		this.listener = listener;
	}
	
	private void notifyListener() {
		try {
			if (this.listener == null)
				return;
			switch (this.state) {
				case 0: 
					this.listener.onReady();
					break;
				case 1:
					this.listener.onUpdateProgress();
					break;
				case 2:
					this.listener.onUpdateComplete(null);
					break;
				case 3:
					this.listener.onQuit();
					break;
			}
		} catch (ControllerState$ParseException e) { }
	}
	
	public void setState(short state) {
		try {
			this.state = state;
			notifyListener();
		} catch (ControllerState$ParseException e) { }
	}
}
