/*
 * Shows videos in a four-column grid once the repository reports that every file has been fetched.
 * onCreate sets up the recycler with an empty adapter whose click handler does nothing. It then
 * observes allFilesFetched, and each true value starts a main-thread collection that pushes every
 * emitted list into the adapter.
 */
package com.galrito.mediaplayer.ui.testing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.fetch.VideoRepository
import com.galrito.mediaplayer.databinding.ActivityMainFetchBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainFetchActivity : AppCompatActivity() {
    var binding: ActivityMainFetchBinding? = null
    lateinit var gridAdapter: VideoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainFetchBinding.inflate(layoutInflater)
        setContentView(binding?.root)


        gridAdapter = VideoAdapter(mutableListOf()){

        }
        val manager = GridLayoutManager(this,4)
        binding?.recycler?.layoutManager=manager
        binding?.recycler?.adapter=gridAdapter



            // Kept outside the observer so a repeated true value cancels the earlier collector
            // rather than leaving two collectors both rewriting the adapter.
            var collectJob: Job? = null
            // Once every file has been fetched, keep the grid in sync with the repository's video list
            VideoRepository.allFilesFetched.observe(this) {
                if(it){
                    collectJob?.cancel()
                    collectJob = lifecycleScope.launch(Dispatchers.Main) {
                        VideoRepository.videosListState.collect{
                            gridAdapter.newUpdatedData(it)
                        }
                    }

                }
            }

    }
}
