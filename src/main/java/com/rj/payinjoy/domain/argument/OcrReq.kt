/*
 * Builds OCR upload requests through four factories that fix fileTypeCode, so callers choose an
 * image kind by factory rather than by number.
 */
package com.rj.payinjoy.domain.argument

import com.google.gson.annotations.Expose
import java.io.File

/**
 * Private, so fileTypeCode only takes the values the factories pass.
 */
class OcrReq private constructor(
    @Expose(serialize = false, deserialize = false)
    val file: File,
    /**
     * 2 是正面，3 是反面，4 是活体，5 是银行卡
     */
    val fileTypeCode: Int,
    val delta: String,
    val fileBase64: String,
) {
    val isIdCardForeground: Boolean
        get() {
            return fileTypeCode == 2
        }

    companion object {
        fun createIdCardForeground(file: File, base64: String): OcrReq {
            return OcrReq(file, 2, "", base64)
        }

        fun createIdCardBackground(file: File, base64: String): OcrReq {
            return OcrReq(file, 3, "", base64)
        }

        /**
         * Only this factory takes delta; the others take a file and pass no delta.
         */
        fun createFace(delta: String, base64: String): OcrReq {
            return OcrReq(File(""), 4, delta, base64)
        }

        fun createBankCard(file: File, base64: String): OcrReq {
            return OcrReq(file, 5, "", base64)
        }
    }
}
