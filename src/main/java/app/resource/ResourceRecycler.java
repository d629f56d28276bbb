/*
 * Recycles resources on the main thread without running recycle inside another recycle. A request
 * made while one is already in progress is posted as message 1 to a main-looper handler, and its
 * RecycleCallback recycles the resource later.
 */
package app.resource;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.threads.ThreadChecks;

public class ResourceRecycler {

    public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());

    public boolean isRecycling;

    public ResourceRecycler() {
    }

    public void recycle2(Resource<?> resource) {
        ThreadChecks.assertMainThread();


        // A recycle triggered while another one runs is posted to the handler instead
        if (isRecycling) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            isRecycling = true;
            // If recycle throws, isRecycling stays true, and every later call is deferred to the
            // handler.
            resource.recycle();
            isRecycling = false;
        }


    }

    public static class RecycleCallback implements Handler.Callback {
        public RecycleCallback() {
        }

        @Override
        public boolean handleMessage(Message message) {
           // Any other message code returns false, which leaves the message to the Handler's own
           // handleMessage.
           if ( message.what == 1){
               Resource resource = (Resource) message.obj;
               resource.recycle();
               return true;
           }

           return false;
        }
    }
}
