package com.ixvetra.wex.issgroup.uploader

import android.app.job.JobParameters
import android.app.job.JobService
import java.io.File

class DeleteJobService : JobService() {

    companion object {
        const val EXTRAS_FILE_PATH = "EXTRA_FILE_PATH"
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // Deletes the file at once; false tells the system that the job is done.
        return onStopJob(params!!)
    }

    override fun onStopJob(params: JobParameters): Boolean {
        val path = params.extras.getString(EXTRAS_FILE_PATH)

        // delete file
        val file = File(path!!)
        file.delete()

        // Returning false stops the job from being rescheduled.
        return false
    }

}
