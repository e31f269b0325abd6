/*
 * Factory whose create method wraps each given RunnerConfig in a new DefaultRunner.
 */
package com.obverex.infinytrade.view;

public class CodecFactory implements RunnerFactory {

    public CodecFactory() {
    }

    @Override
    public Runner create(RunnerConfig config) throws RunnerException {
        return new DefaultRunner(config);
    }
}
