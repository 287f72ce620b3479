/*
 * Kind 0 loads the emoji font. It fetches font info, builds a Typeface and a memory-mapped font
 * buffer, reads metadata into a repo, and hands either the repo or the error to the callback in h,
 * then calls loader.b() in both cases. The callback in h is read only while holding the lock d,
 * both before loading and when reporting. Any other kind flushes the app event queue with the
 * given reason under crash-shield guarding.
 */
package app.worker

import android.content.Context
import android.graphics.Typeface
import android.os.Trace
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import fontcompat.FontFileUtil
import fontcompat.TypefaceFactory
import fontprovider.FontInfo
import java.nio.MappedByteBuffer

class TaskRunnable(
   val target: Any?,
   val kind: Int
) : Runnable {

   override fun run(
   ) {
      when (kind) {
         0 -> {
            // This is assigned only inside the nested try. If creating it throws, control goes to
            // the outer catch, so the success path never reads it unset.
            lateinit var metadataRepo: androidx.emoji2.text.g_2
            val loader = this.target as androidx.emoji2.text.f_2.b_2

            // Nothing to load once the callback has been cleared.
            synchronized(loader.d) {
               if (loader.h == null) {
                  return
               }
            }

            try {
               val font: FontInfo = loader.c()
               val resultCode = font.resultCode
               if (resultCode == 2) {
                  synchronized(loader.d) {
                  }
               }
               // Any non-zero code aborts. For example, code 1 throws a message ending in "(1)",
               // which reaches the callback's error path.
               if (resultCode != 0) {
                  throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
               }

               try {
                  // Each beginSection is matched by an endSection in a finally block, so the trace
                  // sections stay balanced even when building the typeface or the repo throws.
                  Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                  val context: Context = loader.a
                  val fonts = arrayOf(font)
                  val typeface: Typeface? = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                  val buffer: MappedByteBuffer? = FontFileUtil.mmap(loader.a, font.uri)

                  // Both the typeface and the mapped buffer are required. If either is null,
                  // loading fails with the same message.
                  if (buffer == null || typeface == null) {
                     throw RuntimeException("Unable to open file.")
                  }

                  try {
                     Trace.beginSection("EmojiCompat.MetadataRepo.create")
                     metadataRepo = androidx.emoji2.text.g_2(typeface, FontMetadataReader.read(buffer))
                  } finally {
                     Trace.endSection()
                  }
               } finally {
                  Trace.endSection()
               }

               // The callback is read again under the lock, so if it was cleared while loading
               // ran, nothing is delivered.
               synchronized(loader.d) {
                  val callback: androidx.emoji2.text.c_2.g_2? = loader.h
                  callback?.b(metadataRepo)
               }
               loader.b()
            } catch (e: Throwable) {
               synchronized(loader.d) {
                  val callback: androidx.emoji2.text.c_2.g_2? = loader.h
                  callback?.a(e)
               }
               loader.b()
            }
         }
         else -> {
            val reason = this.target as FlushReason

            // The flush runs only when the crash-shield check returns false. An exception thrown
            // during the flush is handed to the shield instead of propagating.
            if (!CrashShieldHandler.b(AppEventQueue::class.java)) {
               try {
                  AppEventQueue.d(reason)
               } catch (e: Throwable) {
                  CrashShieldHandler.a(AppEventQueue::class.java, e)
               }
            }
         }
      }
   }
}
