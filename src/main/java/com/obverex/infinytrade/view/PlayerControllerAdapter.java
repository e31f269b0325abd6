/*
 * Adapts a PlayerController: close stops and then releases it, and the count adds the number of
 * sources to the playlist size from CollectionUtils.size.
 */
package com.obverex.infinytrade.view;

public class PlayerControllerAdapter extends ControllerAdapter<PlayerController> {
    public PlayerControllerAdapter(PlayerController playerController) {
        super(playerController);
    }

    @Override
    public void close() {
        this.controller.stop();
        this.controller.release();
    }

    @Override
    public int getCount() {
        return this.controller.getSources().length + CollectionUtils.size(this.controller.getPlaylist());
    }
}
