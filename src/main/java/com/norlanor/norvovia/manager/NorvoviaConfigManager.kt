/*
 * Holds one shared, mutable product configuration and turns it into layout decisions and image
 * lookups. loadConfig stores the config and collects the product ids of the layered and
 * short-sleeve groups. typeOfProduct and isKnownProduct read those id lists, so they only give
 * useful answers after loadConfig has run. The model and colour set through the setters form the
 * "<model>-<color>" key. buildImageMap, hasFit and hasVideo use that key to pick entries out of a
 * PartnerProduct's image maps.
 */
package com.norlanor.norvovia.manager

import com.norlanor.norvovia.third
import com.norlanor.norvovia.models.NorvoviaBasicConfigVars
import com.norlanor.norvovia.models.PartnerProduct
import java.util.Locale

object NorvoviaConfigManager {
    private var shortSleeveIds = ArrayList<Long>()
    private var layeredIds = ArrayList<Long>()

    private var modelName: String? = null
    private var colorName: String? = null
    private var defaultLabel: String = "예시브랜드"

    private var config: NorvoviaBasicConfigVars? = null

    enum class LayoutType(private val value: String) {
        LAYERED("layered"),
        SLEEVE("short_sleeve"),
        DEFAULT("default");

        fun getValue(): String = value

        companion object {
            /**
             * Matches by exact string, so null or an unknown value gives DEFAULT; "short_sleeve"
             * gives SLEEVE.
             */
            fun fromValue(value: String?): LayoutType {
                LayoutType.values().forEach { type ->
                    if (type.getValue() == value) return type
                }
                return DEFAULT
            }
        }
    }

    /**
     * The layered list is checked first, so an id present in both lists is LAYERED.
     */
    fun typeOfProduct(url: Long): LayoutType {
        return when {
            layeredIds.contains(url) -> LayoutType.LAYERED
            shortSleeveIds.contains(url) -> LayoutType.SLEEVE
            else -> LayoutType.DEFAULT
        }
    }

    // Image lookup key of the form "<model>-<color>", falling back to config defaults when unset.
    private fun buildKey(type: LayoutType): String {
        val model = (modelName?.takeIf { it.isNotEmpty() } ?: getModelBody().third())
        // With no colour set and type DEFAULT, getSizes gives null and the template writes it as
        // "null", e.g. "m1-null".
        val color = colorName?.takeIf { it.isNotEmpty() }?.lowercase(Locale.getDefault()) ?: getSizes(type)?.third()
        return "${model}-$color"
    }

    enum class ImageSlot(private val label: String) {
        MAIN("main"),
        FIT("fit"),
        VIDEO("video"),
        SUB("sub");

        companion object
    }

    fun getDescription(): String = config?.images?.description ?: ""

    fun getLayeredProduct() = config?.layeredProduct

    fun getDefaultLabel(): String = defaultLabel

    fun buildImageMap(type: LayoutType, product: PartnerProduct?): HashMap<ImageSlot, List<String>> {
        val map = HashMap<ImageSlot, List<String>>()
        // All three lookups build the same key, since nothing changes the model or colour between
        // them.
        val images = product?.info?.images?.default?.get(buildKey(type)) ?: listOf()
        val fitImage = product?.info?.images?.fit?.get(buildKey(type))
        val videoImage = product?.info?.images?.video?.get(buildKey(type))

        // For ["a","b","c"], MAIN gets ["a"] and SUB gets ["b","c"]; a single image fills only
        // MAIN. A slot is absent rather than empty when there is no data.
        if (images.isNotEmpty()) {
            map[ImageSlot.MAIN] = listOf(images.first())
        }

        if (images.isNotEmpty() && images.size > 1) {
            map[ImageSlot.SUB] = images.drop(1)
        }

        if (!fitImage.isNullOrEmpty()) {
            map[ImageSlot.FIT] = listOf(fitImage)
        }

        if (!videoImage.isNullOrEmpty()) {
            map[ImageSlot.VIDEO] = listOf(videoImage)
        }

        return map
    }

    /**
     * Returns the backing list itself, so changes a caller makes to it alter later typeOfProduct
     * results.
     */
    fun getLayeredIds(): ArrayList<Long> = layeredIds

    fun getShortSleeveIds(): ArrayList<Long> = shortSleeveIds

    fun getModelBody(): List<String> = config?.modelBody ?: listOf()

    fun getIntroUrl(type: LayoutType): String {
        return config?.images?.products?.find { it.type == type.getValue() }?.url ?: ""
    }

    fun getVideoNames(product: PartnerProduct?): List<String> {
        val videoNames = mutableListOf<String>()
        val mName = modelName
        // Returns an empty list when the product has no video map or no model name is set.
        val images = product?.info?.images?.video ?: return videoNames.toList()
        if (mName == null) return videoNames.toList()

        for ((key, value) in images) {
            // This is a substring test, and the name kept is the text before the first "-", so
            // "m1-red" yields "m1". One model with several colours can add the same name more than
            // once.
            if (key.contains(mName) && !value.isNullOrEmpty()) {
                val name = key.split("-").first()
                videoNames.add(name)
            }
        }

        return videoNames.toList()
    }

    fun getModelName(): String? = modelName

    fun getColorName(): String? = colorName

    fun getShortSleeveProduct() = config?.shortSleeveProduct

    /**
     * DEFAULT has no size list, which buildKey relies on when falling back.
     */
    fun getSizes(type: LayoutType): List<String>? = when (type) {
        LayoutType.LAYERED -> config?.layeredProduct?.size
        LayoutType.SLEEVE -> config?.shortSleeveProduct?.size
        LayoutType.DEFAULT -> null
    }

    /**
     * True only when the entry for the current key exists and is a non-empty string.
     */
    fun hasFit(type: LayoutType, product: PartnerProduct?): Boolean {
        return !product?.info?.images?.fit?.get(buildKey(type)).isNullOrEmpty()
    }

    fun hasVideo(type: LayoutType, product: PartnerProduct?): Boolean {
        return !product?.info?.images?.video?.get(buildKey(type)).isNullOrEmpty()
    }

    fun isKnownProduct(url: Long): Boolean {
        // The non-short-circuit or evaluates both contains calls.
        return layeredIds.contains(url) or shortSleeveIds.contains(url)
    }

    /**
     * The config is replaced outright, even by null. The ids are appended and never cleared, so
     * calling this again keeps the old ids and adds new ones. toLong throws NumberFormatException
     * on a non-numeric value.
     */
    fun loadConfig(configVars: NorvoviaBasicConfigVars?) {
        config = configVars

        configVars?.shortSleeveProduct?.contents?.forEach { group ->
            group.forEach { content ->
                if (content.type == "product") {
                    shortSleeveIds.add(content.value.toLong())
                }
            }
        }

        configVars?.layeredProduct?.contents?.forEach { group ->
            group.forEach { content ->
                if (content.type == "product") {
                    layeredIds.add(content.value.toLong())
                }
            }
        }
    }

    fun setDefaultLabel(label: String) {
        defaultLabel = label
    }

    /**
     * This affects only the keys built after this call; nothing cached needs refreshing.
     */
    fun setModelName(name: String?) {
        modelName = name
    }

    fun setColorName(name: String?) {
        colorName = name
    }

}
