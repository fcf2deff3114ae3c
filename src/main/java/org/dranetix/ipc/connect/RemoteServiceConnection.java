package org.dranetix.ipc.connect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.dranetix.ipc.remote.service.BinderProxies;

/**
 * A simple proxy to implement the interface of {@link ServiceConnection}. Its
 * objective is to capture the connection information in service binding process
 * of Android.
 *
 */
public class RemoteServiceConnection implements ServiceConnection {

	/**
	 * A reference to a shared holder. The connection between the client and the
	 * remote service is in this holder.
	 */
	public final ConnectionState holder;

	/**
	 * Constructs a service connection with the given {@link ConnectionState}.
	 * 
	 * @param holder the shared holder that receives the remote service
	 */
	public RemoteServiceConnection(ConnectionState holder) {
		this.holder = holder;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The service is stored before the notify below, so the waiting thread finds it set once
		// it wakes.
		holder.service = BinderProxies.Proxy.toInterface(service);
		// Wake up the thread waiting for the binding to complete.
		synchronized (holder.lock) {
			// This wakes a single thread waiting on the lock; any others keep waiting.
			holder.lock.notify();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Clearing the service here does not wake threads waiting on the lock.
		holder.service = null;
	}
}
