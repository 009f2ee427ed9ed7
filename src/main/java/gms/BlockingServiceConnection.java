/*
 * Hands a bound service's binder from the connection callback to one waiting background thread
 * through a blocking queue.
 */
package gms;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BlockingServiceConnection implements ServiceConnection {
   public boolean serviceTaken = false;
   public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();

   /**
    * Blocks until onServiceConnected queues a binder, and rejects calls made on the main thread.
    */
   @RecentlyNonNull
   public IBinder getService() throws InterruptedException {
      Preconditions.checkNotMainThread("BlockingServiceConnection.getService() called on main thread");
      // The flag is set before take, so even an interrupted wait makes every later call fail with
      // IllegalStateException.
      if (!this.serviceTaken) {
         this.serviceTaken = true;
         return (IBinder)this.binders.take();
      } else {
         throw new IllegalStateException("Cannot call get on this connection more than once");
      }
   }

   @Override
   public void onServiceConnected(@RecentlyNonNull ComponentName name, @RecentlyNonNull IBinder service) {
      binders.add(service);
   }

   /**
    * Disconnection leaves the queue untouched.
    */
   @Override
   public void onServiceDisconnected(@RecentlyNonNull ComponentName name) {
   }
}
