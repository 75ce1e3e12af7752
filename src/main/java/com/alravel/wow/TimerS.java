/*
 * Keeps a shared seconds count: each scheduled run adds one to the static, volatile time.
 */
package com.alravel.wow;

import java.util.TimerTask;

/**
 * Seconds counter. MainActivity schedules it once a second; the levels reset time to 0 on load
 * and show it.
 */
public class TimerS extends TimerTask {
	static volatile int time = 0;

	@Override
	public void run() {
		time++;
	}
}
