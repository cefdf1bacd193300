/*
 * Coroutine block that renames a playlist from a fragment. invoke builds a fresh copy through
 * create and runs invokeSuspend, which fetches the fragment's view model and asks it to rename
 * using the captured name, finishing without suspending.
 */
package app.media.callbacks;

import app.navigation2.PlaylistViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;



public final class StorePutTask extends s5.i_2 implements Function2 {
    public final PlaylistSheetFragment this$0;

    public final String $playlistName;

    public StorePutTask(PlaylistSheetFragment playlistSheetFragment, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistSheetFragment;
        this.$playlistName = str;
    }

    @Override // s5.i_2
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new StorePutTask(this.this$0, this.$playlistName, continuation);
    }

    @Override // Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StorePutTask) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // s5.i_2
    public final Object invokeSuspend(Object obj) {
        l5.a_2.e(obj);
        PlaylistViewModel playlistViewModel = (PlaylistViewModel) this.this$0.playlistViewModel.getValue();
        String str = this.$playlistName;
        // The same name goes to both the view model and the result callback, along with the
        // fragment.
        playlistViewModel.renamePlaylist(str, new ResultDispatcher(this.this$0, str, 0));
        return Unit.INSTANCE;
    }
}
