/*
 * Gives access to recent_audio_tbl. The constructor keeps the database and builds the write
 * adapters, and findByPath looks up one row by path through OblaLiaQuery, run on a coroutine. The
 * same class also serves as a view binding: bind fills the four fields with views once every
 * required child has been found. OblaLiaQuery and OblaLiaInsert reach the database and adapters
 * only by casting these public fields, so they rely on an instance made by the constructor that
 * takes AppRoomDatabase.
 */
package recent.dao;

import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase;

import androidx.viewbinding.ViewBindings;

import app.download.InsertAdapter;
import app.download.UpdateAdapter;
import kotlin.coroutines.Continuation;

/**
 * This class has two roles. As the audio DAO, the four fields hold the database and its adapters.
 * Built by bind, they hold views, so the casts in OblaLiaQuery and OblaLiaInsert would
 * throw ClassCastException on a bound instance.
 */
public final class OblaLiaDaoImpl {
   /**
    * The RoomDatabase that every query and transaction runs on, or the root ConstraintLayout after
    * bind.
    */
   public Object database;
   public Object insertAdapter;
   public Object updateAdapter;
   public Object upsertAdapter;

   public OblaLiaDaoImpl(AppRoomDatabase oblaLiaDaoImpl) {
      this.database = oblaLiaDaoImpl;
      new InsertAdapter(oblaLiaDaoImpl, 13);
      this.insertAdapter = new UpdateAdapter(oblaLiaDaoImpl, 9);
      this.updateAdapter = new UpdateAdapter(oblaLiaDaoImpl, 10);
      // Upsertion tries the insert adapter first and falls back to the update adapter when the
      // insert hits a uniqueness conflict; OblaLiaInsert's default mode uses it.
      this.upsertAdapter = new EntityUpsertionAdapter<>(
         new InsertAdapter(oblaLiaDaoImpl, 14),
         new UpdateAdapter(oblaLiaDaoImpl, 11)
      );
   }

   // Used as a view binding: the four fields then hold the root layout and its child views.
   public static OblaLiaDaoImpl bind(View view) {
      // id always holds the ID being looked up, so the exception at the end names the first
      // missing view; for example, if only 2131362892 is absent, id is 2131362892 when the chain
      // exits.
      int id = 2131362310;
      ImageView imageView = ViewBindings.findChildViewById(view, 2131362310);
      if (imageView != null) {
         id = 2131362369;
         ImageFilterView filterView = ViewBindings.findChildViewById(view, 2131362369);
         if (filterView != null) {
            id = 2131362891;
            TextView textView = ViewBindings.findChildViewById(view, 2131362891);
            if (textView != null) {
               id = 2131362892;
               if ((TextView) ViewBindings.findChildViewById(view, 2131362892) != null) {
                  id = 2131362893;
                  if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362893) != null) {
                     id = 2131363223;
                     TextView secondTextView = ViewBindings.findChildViewById(view, 2131363223);
                     if (secondTextView != null) {
                        ConstraintLayout root = (ConstraintLayout)view;
                        OblaLiaDaoImpl binding = new OblaLiaDaoImpl();
                        binding.database = root;
                        binding.insertAdapter = filterView;
                        binding.updateAdapter = textView;
                        binding.upsertAdapter = secondTextView;
                        return binding;
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public Object findByPath(final String _argPath, final Continuation continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recent_audio_tbl WHERE audioPath = ?", 1);
      int _argIndex = 1;
      // A null path binds SQL NULL, and audioPath = NULL never matches, so that lookup yields
      // null.
      if (_argPath == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, _argPath);
      }
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // Mode 1 makes the Callable return the first matching row or null and release _statement
      // afterwards; false runs the read outside a transaction.
      return CoroutinesRoom.execute((RoomDatabase) this.database, false, _cancellationSignal, new OblaLiaQuery(this, _statement, 1), continuation);
   }

   /**
    * bind uses this and then assigns all four fields.
    */
   public OblaLiaDaoImpl() {}
}
