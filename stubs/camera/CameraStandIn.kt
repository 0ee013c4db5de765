// Stand-in for the phone's camera (a device, not rebuilt here): its preview frame is the image file
// that the system property payinjoy.camera.frame names, handed on as a camera preview hands it,
// one luminance (Y) byte a pixel. No property, or no readable image there: no frame.
package camera

import java.io.File
import javax.imageio.ImageIO

object CameraStandIn {
    const val FRAME_PROPERTY = "payinjoy.camera.frame"

    class Frame(val width: Int, val height: Int, val luminance: ByteArray)

    fun previewFrame(): Frame? {
        val file = System.getProperty(FRAME_PROPERTY)?.let { File(it) }?.takeIf { it.isFile } ?: return null
        val image = ImageIO.read(file) ?: return null
        val y = ByteArray(image.width * image.height)
        for (row in 0 until image.height) for (col in 0 until image.width) {
            val rgb = image.getRGB(col, row)
            y[row * image.width + col] = (((rgb shr 16 and 0xFF) * 299 + (rgb shr 8 and 0xFF) * 587 + (rgb and 0xFF) * 114) / 1000).toByte()
        }
        return Frame(image.width, image.height, y)
    }
}
