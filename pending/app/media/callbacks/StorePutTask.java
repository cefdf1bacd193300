package app.media.callbacks;

import app.navigation2.PlaylistViewModel;

import kotlinx.coroutines.CoroutineScope;

import core.x_2;

import z5.p;

/**
 * Coroutine body that renames a playlist through the fragment's view model. Each run gets a fresh
 * copy from create that carries the captured fragment and name.
 */
public final class StorePutTask extends s5.i_2 implements p {
    public final PlaylistSheetFragment this$0;

    public final String $playlistName;

    public StorePutTask(PlaylistSheetFragment playlistSheetFragment, String str, q5.e_2 continuation) {
        super(2, continuation);
        this.this$0 = playlistSheetFragment;
        this.$playlistName = str;
    }

    @Override // s5.i_2
    public final q5.e_2 create(Object obj, q5.e_2 continuation) {
        return new StorePutTask(this.this$0, this.$playlistName, continuation);
    }

    @Override // z5.p
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StorePutTask) create((CoroutineScope) coroutineScope, (q5.e_2) continuation)).invokeSuspend(x_2.a);
    }

    @Override // s5.i_2
    public final Object invokeSuspend(Object obj) {
        l5.a_2.e(obj);
        PlaylistViewModel playlistViewModel = (PlaylistViewModel) this.this$0.playlistViewModel.getValue();
        String str = this.$playlistName;
        // The same name goes to the view model and to the result callback, so both refer to one
        // rename.
        playlistViewModel.renamePlaylist(str, new ResultDispatcher(this.this$0, str, 0));
        return x_2.a;
    }
}
