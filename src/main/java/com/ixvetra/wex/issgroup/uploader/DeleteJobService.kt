package com.ixvetra.wex.issgroup.uploader

import android.app.job.JobParameters
import android.app.job.JobService
import java.io.File

class DeleteJobService : JobService() {

    companion object {
        const val EXTRAS_FILE_PATH = "EXTRA_FILE_PATH"
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // Returning true keeps the job running, so the file is deleted only once the system stops
        // it.
        return true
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
