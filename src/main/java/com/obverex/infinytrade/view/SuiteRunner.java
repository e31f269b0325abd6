/*
 * Adapts a Subscriber, either given directly or a TestSuite built from a TestCase subclass, to the
 * Runner, Filterable and Sortable contracts. The wrapped delegate is always read through
 * getDelegate, and filtering may swap it for a rebuilt TestSuite holding only the matching
 * children. buildDescription turns the delegate recursively into a Description2 tree for a().
 * b(notifier) runs the delegate with a ResultReporter, which forwards onResume, onFailure and
 * onFinish callbacks to the RunNotifier.
 */
package com.obverex.infinytrade.view;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class SuiteRunner extends Runner implements Filterable, Sortable {

    /**
     * Volatile, so a delegate replaced by filtering is seen by any thread that later describes or
     * runs it.
     */
    public volatile Subscriber delegate;

    public SuiteRunner(Class<?> klass) {
        // asSubclass throws ClassCastException when klass does not extend TestCase.
        this(new TestSuite(klass.asSubclass(TestCase.class)));
    }

    public SuiteRunner(Subscriber delegate) {
        setDelegate(delegate);
    }

    /**
     * Used when a suite's i() is null. When b() is 0 it yields "TestSuite with 0 tests"; otherwise
     * it appends " [example: ...]" built from o(0).
     */
    public static String describeSuite(TestSuite subscribe) {
        int tests = subscribe.b();
        String header = "";
        if (tests != 0) {
            String header2 = "example: " + subscribe.o(0);
            header = String.format(" [%s]", header2);
        }
        return String.format("TestSuite with %s tests%s", tests, header);
    }

    public static Annotation[] getMethodAnnotations(TestCase testCase) {
        try {
            // getMethod finds only public methods with no parameters. If none matches the name
            // from P(), or access is denied, an empty array is returned.
            Method m = testCase.getClass().getMethod(testCase.P());
            return m.getDeclaredAnnotations();

        } catch (SecurityException | NoSuchMethodException ignore) {
        }
        return new Annotation[0];
    }

    private Subscriber getDelegate() {
        return delegate;
    }

    public final void setDelegate(Subscriber delegate) {
        this.delegate = delegate;
    }

    public SubscriptionCallback createListener(RunNotifier notifier) {
        // Passes a null marker, so the one-argument constructor does the work.
        return new ResultReporter(notifier, null);
    }

    @Override
    public Description2 a() {
        // Built afresh from the current delegate on each call, so it reflects any earlier
        // filtering.
        return buildDescription(getDelegate());
    }

    @Override
    public void e(Filter filter) throws NoTestsRemainException {
        // Checked first, so a delegate that is both Filterable and a TestSuite filters itself
        // through this branch.
        if (getDelegate() instanceof Filterable) {
            Filterable filterable = (Filterable) getDelegate();
            filterable.e(filter);

        } else if (getDelegate() instanceof TestSuite) {
            TestSuite suite = (TestSuite) getDelegate();
            // Otherwise a new suite with the same i() keeps each child for which filter.e returns
            // true on its description. Each child is kept or dropped whole, not filtered inside.
            TestSuite newTestSuite = new TestSuite(suite.i());
            int n = suite.q();
            for (int i = 0; i < n; i++) {
                Subscriber subscriber = suite.o(i);
                if (filter.e(buildDescription(subscriber))) {
                    newTestSuite.a(subscriber);
                }
            }
            // The delegate is replaced before the empty check, so even when NoTestsRemainException
            // is thrown, the runner holds the empty suite.
            setDelegate(newTestSuite);
            if (newTestSuite.q() == 0) {
                throw new NoTestsRemainException();
            }
        }
    }

    @Override
    public void c(Sorter sorter) {
        // A delegate that is not Sortable keeps its order, and no error is raised.
        if (getDelegate() instanceof Sortable) {
            ((Sortable) getDelegate()).c(sorter);
        }
    }

    @Override
    public void b(RunNotifier notifier) {
        // Wraps the notifier in a ResultReporter, gives it to a new RunRequest through c, and
        // hands the request to the delegate's d.
        RunRequest request = new RunRequest();
        request.c(createListener(notifier));
        getDelegate().d(request);
    }

    public static Description2 buildDescription(Subscriber subscribe) {
        // Branch order matters: a TestCase is matched before the DescriptionProvider check, and a
        // TestWrapper is unwrapped through P() and described recursively.
        if (subscribe instanceof TestCase) {
            TestCase tc = (TestCase) subscribe;
            return Description2.g(tc.getClass(), tc.P(), getMethodAnnotations(tc));

        } else if (subscribe instanceof TestSuite) {
            TestSuite ts = (TestSuite) subscribe;
            // A suite whose i() is null is named by describeSuite; its children are described
            // recursively and attached in index order.
            String name = ts.i() == null ? describeSuite(ts) : ts.i();
            Description2 description = Description2.e(name);
            int n = ts.q();
            for (int i = 0; i < n; i++) {
                Subscriber each = ts.o(i);
                Description2 childDescription = buildDescription(each);
                description.a(childDescription);
            }
            return description;

        } else if (subscribe instanceof DescriptionProvider) {
            return ((DescriptionProvider) subscribe).a();

        } else if (subscribe instanceof TestWrapper) {
            // TestWrapper 需要被解构.
            return buildDescription(((TestWrapper) subscribe).P());

        } else {
            // 其他 Subscriber 只按类生成描述.
            return Description2.c(subscribe.getClass());
        }
    }

    public static final class ResultReporter implements SubscriptionCallback {

        public final RunNotifier notifier;

        /**
         * The marker argument is ignored.
         */
        public ResultReporter(RunNotifier notifier, ConstructorMarker m) {
            this(notifier);
        }

        public ResultReporter(RunNotifier notifier) {
            super();
            this.notifier = notifier;
        }

        @Override
        public void onCreate(Subscriber subscriber, Delivery delivery) {
            // Reports onCreate exactly like onFailure, passing the Delivery as the throwable.
            onFailure(subscriber, delivery);
        }

        @Override
        public void onResume(Subscriber subscriber) {
            notifier.l(describeTest(subscriber));
        }

        @Override
        public void onFailure(Subscriber subscriber, Throwable failure) {
            notifier.f(new Failure(describeTest(subscriber), failure));
        }

        @Override
        public void onFinish(Subscriber subscriber) {
            notifier.h(describeTest(subscriber));
        }

        public final Description2 describeTest(Subscriber test) {
            // A DescriptionProvider describes itself; any other subscriber is described by its
            // runtime class and getTestName.
            if (test instanceof DescriptionProvider) {
                return ((DescriptionProvider)test).a();
            } else {
                return Description2.f(getTestClass(test), getTestName(test));
            }
        }

        @SuppressWarnings("unchecked")
        public final Class<? extends Subscriber> getTestClass(Subscriber subscriber) {
            return (Class<? extends Subscriber>) subscriber.getClass();
        }

        public final String getTestName(Subscriber subscriber) {
            // TestCase names come from P(); other subscribers use toString().
            if (subscriber instanceof TestCase) {
                return ((TestCase) subscriber).P();
            } else {
                return subscriber.toString();
            }
        }
    }
}
