/*
 * Runs the Uploader bridge end to end against a real tus server. Jetty, on a loopback ephemeral
 * port, hands every /files request to a TusFileUploadService that stores uploads in a temporary
 * directory, created before each test and removed after it. The page's upload call caches the
 * decoded file under its hash, schedules a delete job, posts a notification and broadcasts the
 * work to enqueue. The test then runs FileUploadService's work by reflection, as the job scheduler
 * would, and follows the progress observables to their end. Notification actions are tapped
 * through their pending intents to pause, resume and cancel.
 */
package com.ixvetra.wex.issgroup.bridge

import android.app.Application
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PersistableBundle
import android.util.Base64
import com.ixvetra.wex.issgroup.bridge.upload.Uploader
import com.ixvetra.wex.issgroup.uploader.DeleteJobService
import com.ixvetra.wex.issgroup.uploader.FileUploadService
import jakarta.servlet.http.HttpServlet
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import me.desair.tus.server.TusFileUploadService
import org.eclipse.jetty.ee10.servlet.ServletContextHandler
import org.eclipse.jetty.ee10.servlet.ServletHolder
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// WeXApplication, the manifest's application, is not built yet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploaderTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A seeded generator gives the same 200000 bytes on every run, enough for the 65536-byte
     * intermediate step checked below.
     */
    private val content = Random(7).nextBytes(200_000)
    private lateinit var storage: File
    private lateinit var tus: TusFileUploadService
    private lateinit var server: Server

    @Before
    fun startTusServer() {
        storage = Files.createTempDirectory("tus").toFile()
        // Upload URIs lie under /files, matching the servlet mapping below.
        tus = TusFileUploadService().withStoragePath(storage.path).withUploadUri("/files")
        server = Server(InetSocketAddress("127.0.0.1", 0))
        server.handler = ServletContextHandler().apply {
            addServlet(ServletHolder(object : HttpServlet() {
                // Every HTTP method, including the tus POST, HEAD and PATCH, goes straight to the
                // tus service.
                override fun service(req: HttpServletRequest, resp: HttpServletResponse) = tus.process(req, resp)
            }), "/files/*")
        }
        server.start()
    }

    @After
    fun stopTusServer() {
        server.stop()
        storage.deleteRecursively()
    }

    /**
     * The page's request: the file as base64, the endpoint on the server's bound port, metadata
     * sent with the upload, and notification texts in which %1$s becomes the file name.
     */
    private fun request(hash: String, progressId: String) = JSONObject()
        .put("hash", hash).put("fileName", "scan.pdf").put("progressId", progressId)
        .put("file", Base64.encodeToString(content, Base64.DEFAULT))
        .put("uploadEndpoint", "http://127.0.0.1:${(server.connectors[0] as ServerConnector).localPort}/files")
        .put("metadata", JSONObject().put("folder", "inbox"))
        .put("notificationTexts", JSONObject()
            .put("uploading", JSONObject().put("title", "Uploading %1\$s").put("body", "%2\$d bytes"))
            .put("completed", JSONObject().put("title", "Uploaded %1\$s").put("body", "Done"))
            .put("error", JSONObject().put("title", "Failed %1\$s").put("body", "Try again")))
        .toString()

    /**
     * Where upload keeps the decoded file: the cache directory, then a folder named by the hash,
     * then the file name.
     */
    private fun cached(hash: String) = File(app.cacheDir, "$hash/scan.pdf")

    /**
     * The uploader's notification, looked up by its fixed id; it is null once the notification has
     * been removed.
     */
    private fun notification() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(87562337)

    /**
     * Taps a notification action. Robolectric keeps the intent object itself, which the receiver
     * renames for the next action; the system keeps a copy made with this action's name.
     */
    private fun action(title: String) {
        val pending = notification().actions.single { it.title == title }.actionIntent
        shadowOf(pending).savedIntent.action = "com.ixvetra.wex.issgroup.ACTION_UPLOADER_" + title.uppercase()
        // Sending the pending intent delivers the renamed intent to the uploader's receiver.
        pending.send()
    }

    /** Runs the upload that the receiver last enqueued, as the job scheduler would. */
    private fun runEnqueuedUpload(host: BridgeHost) {
        // An always-true condition runs the main looper once, so the receiver's broadcast is sent
        // before it is looked up.
        host.idleUntil { true }
        // The work intent travels as an extra of the last broadcast that carries one.
        val work = shadowOf(app).broadcastIntents.last { it.hasExtra("EXTRA_UPLOAD_INTENT") }
            .getParcelableExtra<Intent>("EXTRA_UPLOAD_INTENT")
        val service = Robolectric.buildService(FileUploadService::class.java).create().get()
        // onHandleWork is not accessible from here, so it is invoked by reflection with the intent
        // and runs the whole upload on this thread.
        FileUploadService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, work)
    }

    /**
     * Reduces an onNext progress call to "bytesUploaded/bytesTotal status", for example
     * "65536/200000 uploading".
     */
    private fun progress(call: String) = JSONObject(call.removeSurrounding("onNext(", ")"))
        .let { "${it.getLong("bytesUploaded")}/${it.getLong("bytesTotal")} ${it.getString("status")}" }

    private fun uploadedBytes(): ByteArray {
        // The tus client keeps exactly one upload URL in these preferences, and its path names the
        // upload on the server.
        val url = app.getSharedPreferences("UPLOADER_TUS_STORAGE", Context.MODE_PRIVATE).all.values.single() as String
        return tus.getUploadedBytes(URL(url).path).readBytes()
    }

    @Test
    fun pageUploadsABase64FileWithTusAndWatchesItsProgress() {
        val host = BridgeHost()
        val uploader = host.js<Uploader>("JJSIUploader")
        // upload resolves with an intent string. By then the file is cached, a delete job is
        // pending under the hash code of the file's URI with a one-day delay, and the notification
        // shows the uploading title.
        assertTrue(host.settle(uploader.upload(request("a1", "p1"))).startsWith("resolve(\"intent:"))
        assertArrayEquals(content, cached("a1").readBytes())
        val job = shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(Uri.fromFile(cached("a1")).hashCode())
        assertEquals(cached("a1").path, job.extras.getString(DeleteJobService.EXTRAS_FILE_PATH))
        assertEquals(TimeUnit.DAYS.toMillis(1), job.minLatencyMillis)
        assertEquals("Uploading scan.pdf", notification().extras.getString("android.title"))

        // The observer is subscribed and has its first call before the work runs, so every later
        // step is recorded.
        val progress = host.subscribe(uploader.getProgress("p1"))
        host.calls(progress) { it.isNotEmpty() }
        runEnqueuedUpload(host)
        val calls = host.toEnd(progress)
        assertEquals("onComplete()", calls.last())
        val steps = calls.dropLast(1).map(::progress)
        // An intermediate 65536-byte step shows the file went up in parts, and the last step
        // before onComplete reports completed.
        assertTrue(steps.toString(), "65536/200000 uploading" in steps)
        assertEquals("200000/200000 completed", steps.last())
        assertArrayEquals(content, uploadedBytes())
        assertEquals("inbox", tus.getUploadInfo(URL(app.getSharedPreferences("UPLOADER_TUS_STORAGE", Context.MODE_PRIVATE).all.values.single() as String).path).metadata["folder"])
        // A completed upload removes the cached file, and the notification changes to the
        // completed title.
        assertFalse(cached("a1").exists())
        assertEquals("Uploaded scan.pdf", notification().extras.getString("android.title"))
    }

    @Test
    fun notificationActionsPauseResumeAndCancelAndTheDeleteJobRemovesWhatIsLeft() {
        val host = BridgeHost()
        val uploader = host.js<Uploader>("JJSIUploader")
        host.settle(uploader.upload(request("b1", "p2")))
        // Waiting for two actions makes sure the notification with Pause is posted before it is
        // tapped.
        host.idleUntil { notification()?.actions?.size == 2 }
        action("Pause")
        val progress = host.subscribe(uploader.getProgress("p2"))
        host.calls(progress) { it.isNotEmpty() }
        runEnqueuedUpload(host)
        // Paused before the work ran, the upload stops at 0 of 200000, keeps the cached file, and
        // the actions become Cancel and Resume.
        assertEquals("0/200000 paused", progress(host.toEnd(progress).dropLast(1).last()))
        assertEquals(listOf("Cancel", "Resume"), notification().actions.map { it.title })
        assertTrue(cached("b1").exists())

        // Resume broadcasts new work, which uploads the whole file and removes the cached copy.
        action("Resume")
        runEnqueuedUpload(host)
        host.idleUntil { notification()?.extras?.getString("android.title") == "Uploaded scan.pdf" }
        assertArrayEquals(content, uploadedBytes())
        assertFalse(cached("b1").exists())

        host.settle(uploader.upload(request("c1", "p3")))
        host.idleUntil { notification()?.actions?.size == 2 }
        // Cancel before the work runs ends at 0 with status canceled and removes the notification,
        // but leaves the cached file to the delete job.
        action("Cancel")
        val canceled = host.subscribe(uploader.getProgress("p3"))
        host.calls(canceled) { it.isNotEmpty() }
        runEnqueuedUpload(host)
        assertEquals("0/200000 canceled", progress(host.toEnd(canceled).dropLast(1).last()))
        assertNull(notification())
        assertTrue(cached("c1").exists())

        val job = shadowOf(app.getSystemService(JobScheduler::class.java)).getPendingJob(Uri.fromFile(cached("c1")).hashCode())
        val service = Robolectric.buildService(DeleteJobService::class.java).create().get()
        // onStartJob deletes the file named in the job's extras and returns false, so no work
        // stays running.
        assertFalse(service.onStartJob(parameters(job)))
        assertFalse(cached("c1").exists())
    }

    /** The parameters the system hands a started job: its id and extras. */
    private fun parameters(job: JobInfo): JobParameters {
        // The constructor with the most parameters is filled by type: the extras for the bundle,
        // the job id for every int, false for every boolean, and null otherwise.
        val constructor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }
        val args = constructor.parameterTypes.map {
            when (it) {
                PersistableBundle::class.java -> job.extras
                Int::class.javaPrimitiveType -> job.id
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }
}
