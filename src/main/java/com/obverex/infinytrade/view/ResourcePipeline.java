/*
 * Adds getters for a model loader and a result transcoder to DecodeProvider.
 */
package com.obverex.infinytrade.view;

public interface ResourcePipeline<A, T, Z, R> extends DecodeProvider<T, Z> {
    ModelDataLoader<A, T> getModelLoader();

    ResultTranscoder<Z, R> getTranscoder();

}
