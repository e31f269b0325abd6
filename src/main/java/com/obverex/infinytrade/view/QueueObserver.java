/*
 * Feeds an RxJava stream into a caller-supplied queue: each next value, error and completion is
 * offered as a NotificationLite value, and disposal offers CANCEL_TOKEN. The observer is itself
 * the AtomicReference holding the upstream Disposable, so onSubscribe sets it at most once and
 * dispose swaps in the disposed marker.
 */
package com.obverex.infinytrade.view;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

public final class QueueObserver<T> extends AtomicReference<Disposable> implements Observer2<T>, Disposable {

   private static final long serialVersionUID = -4875965440900746268L;
   public static final Object CANCEL_TOKEN;
   public final Queue<Object> queue;

   static {
      CANCEL_TOKEN = new Object();
   }

   public QueueObserver(Queue<Object> queue) {
      this.queue = queue;
   }

   @Override
   public void dispose() {
      // Only the call that actually disposes enqueues the token, so repeated dispose calls add it
      // once.
      if (DisposableHelper.dispose(this)) {
         this.queue.offer(QueueObserver.CANCEL_TOKEN);
      }
   }

   @Override
   public void onComplete() {
      this.queue.offer(NotificationLite.complete());
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      DisposableHelper.setOnce(this, disposable);
   }

   @Override
   public boolean isDisposed() {
      return this.get() == DisposableHelper.DISPOSED;
   }

   @Override
   public void onError(Throwable value) {
      this.queue.offer(NotificationLite.error(value));
   }

   @Override
   public void onNext(T value) {
      this.queue.offer(NotificationLite.next(value));
   }
}
