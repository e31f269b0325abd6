/*
 * Callback interface for a RunSubject's creation, resumption, failure with a Throwable, and
 * finish.
 */
package com.obverex.infinytrade.view;

public interface RunListener {

    void onCreate(RunSubject subject, Delivery degenerator);

    void onResume(RunSubject subject);

    void onFailure(RunSubject subject, Throwable error);

    void onFinish(RunSubject subject);
}
