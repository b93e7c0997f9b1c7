/*
 * Shows a paging load-state row whose progress bar, retry button and error message follow the
 * current LoadState. The retry button calls retry() on the wrapped PagingDataAdapter. The Paging
 * library's LoadStateAdapter decides when the row exists and rebinds it when the state changes.
 */
package com.valvinex.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.LoadStateBinding

internal class LoadStateAdapter(
    private val adapter: PagingDataAdapter<*, *>
) : androidx.paging.LoadStateAdapter<LoadStateAdapter.LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        val view = LoadStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The lambda captures the wrapped adapter, so every holder retries loads through that same
        // adapter.
        return LoadStateViewHolder(view) {
            adapter.retry()
        }
    }

    class LoadStateViewHolder(
        private val binding: LoadStateBinding,
        private val retryAction: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.retryButton.setOnClickListener { onRetryClick(it) }
        }

        private fun onRetryClick(view: View) {
            retryAction.invoke()
        }

        /**
         * Loading shows only the progress bar, Error shows the retry button and the message, and
         * NotLoading hides all three.
         */
        fun bind(loadState: LoadState) {
            val isError = loadState is LoadState.Error
            binding.apply {
                progressBar.isVisible = loadState is LoadState.Loading
                retryButton.isVisible = isError
                errorMessage.isVisible = isError
            }
        }
    }
}
