/*
 * Each iterator() call subscribes a fresh subscriber to the source and returns an iterator over
 * its one volatile slot. The slot starts with initialValue and every value, error or completion
 * callback overwrites it, so iteration sees only the latest signal and may return one value
 * repeatedly.
 */
package com.obverex.infinytrade.view;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SingleValueIterable<T> implements Iterable<T> {
	public final ei0<T> source;
	public final T initialValue;
	public SingleValueIterable(ei0<T> source, T initialValue) {
		this.source = source;
		this.initialValue = initialValue;
	}
	@Override
	public Iterator<T> iterator() {
		BlockingValueSubscriber<T> bvs = new BlockingValueSubscriber<T>(initialValue);
		source.n6(bvs);
		return bvs.newIterator();
	}

	public static final class BlockingValueSubscriber<T> extends q10<T> {
		/**
		 * Volatile because the source callbacks write it while the iterator reads it, possibly on
		 * another thread.
		 */
		public volatile Object value;
		public BlockingValueSubscriber(T initialValue) {
			this.value = yu1.t(initialValue);
		}
		@Override
		public void g(T t) {
			value = yu1.t(t);
		}
		@Override
		public void onError(Throwable e) {
			value = yu1.g(e);
		}
		@Override
		public void a() {
			value = yu1.e();
		}

		public ValueIterator newIterator() {
			return new ValueIterator();
		}

		public final class ValueIterator implements Iterator<T> {

			public Object nextValue;

			@Override
			public boolean hasNext() {
				Object o = nextValue = value;
				return !yu1.n(o);
			}

			@Override
			public T next() {
				try {
					// Uses the slot captured by hasNext, else reads it now; the finally clears the
					// capture so each next call rereads, and NoSuchElementException is thrown
					// exactly when hasNext would report false.
					Object v = nextValue;
					if (v == null) {
						v = value;
					}
					nextValue = null;
					if (yu1.n(v)) {
						throw new NoSuchElementException();
					}
					if (yu1.r(v)) {
						throw oa0.f(yu1.k(v));
					}
					return yu1.m(v);
				} finally {
					nextValue = null;
				}
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException("Read only iterator");
			}

		}
	}
}
