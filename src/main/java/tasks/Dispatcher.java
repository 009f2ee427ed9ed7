/*
 * Declares scheduling a task together with typed data and a matching callback.
 */
package tasks;

import e5.l_2;

public abstract class Dispatcher {
	public static abstract class Callback<T> {
	}
	
	public abstract <T> void schedule(l_2 task,
									  T data,
									  Callback<T> callback);
}
