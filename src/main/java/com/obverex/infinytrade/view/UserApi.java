package com.obverex.infinytrade.view;

// User calls of the front server; LoginPresenter creates it but calls nothing on it yet.
public interface UserApi {
}
