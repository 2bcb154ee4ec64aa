/*
 * Models a partner product that Gson fills from JSON and Android passes between components as a
 * Parcelable. The `SerializedName` annotations map snake_case JSON keys to the properties. Each
 * nested type (Info, Options, OptionsData, Data, ExtraInfo, Images) writes its fields in a fixed
 * order in `writeToParcel`, and its CREATOR reads them back in that same order. Before each
 * nullable nested object comes an int flag: 1 when the object follows, 0 when it is absent. The
 * product also implements `Optionable` by reshaping `info.options` into maps keyed either by
 * joined position strings or by option index, and it returns empty maps for default, fit and video
 * images.
 */
package com.norlanor.norvovia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norlanor.norvovia.analytics.SpeedType
import com.norlanor.norvovia.models.attribute.Optionable
import java.util.concurrent.ConcurrentHashMap

/**
 * Every constructor parameter has a default, so a product can be built with no arguments, and any
 * field left out keeps 0, false or null.
 */
data class PartnerProduct(
    val id: Long = 0,
    val name: String? = null,
    val price: Int = 0,
    @SerializedName("prev_price")
    val prevPrice: Int = 0,
    @SerializedName("discount_rate")
    val discountRate: String? = null,
    val status: String? = null,
    val store: Store? = null,
    val info: Info? = null,
    @SerializedName("gender_id")
    val genderId: String? = null,
    @SerializedName("shipping_speed")
    private val shippingSpeedLabel: String? = null,
    @SerializedName("images")
    val images: Images? = null,
    @SerializedName("is_on_event_sale")
    val isOnEventSale: Boolean = false
) : JSendData<Meta>(), Parcelable, Optionable {
    /**
     * Parcel reads are positional, so `createFromParcel` must read each field in exactly the order
     * `writeToParcel` writes it; adding or reordering a field means changing both places together.
     */
    companion object CREATOR : Parcelable.Creator<PartnerProduct> {
        override fun createFromParcel(parcel: Parcel): PartnerProduct {
            return PartnerProduct(
                id = parcel.readLong(),
                name = parcel.readString(),
                price = parcel.readInt(),
                prevPrice = parcel.readInt(),
                discountRate = parcel.readString(),
                status = parcel.readString(),
                store = if (parcel.readInt() != 0) {
                    Store.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                info = if (parcel.readInt() != 0) {
                    Info.createFromParcel(parcel)
                } else {
                    null
                },
                genderId = parcel.readString(),
                shippingSpeedLabel = parcel.readString(),
                images = if (parcel.readInt() != 0) {
                    Images.createFromParcel(parcel)
                } else {
                    null
                },
                isOnEventSale = parcel.readInt() != 0
            )
        }

        /**
         * Arrays are filled with nulls and populated later by the Parcelable machinery.
         */
        override fun newArray(size: Int): Array<PartnerProduct?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This type has no Norvovia basic default images, so callers always get a new empty map.
     */
    override fun getNorvoviaBasicDefaultImageMap(): ConcurrentHashMap<String, List<String>> {
        return ConcurrentHashMap()
    }

    /**
     * A new empty map is returned on every call, so callers may mutate it without affecting later
     * results.
     */
    override fun getNorvoviaBasicFitImageMap(): ConcurrentHashMap<String, List<String>> {
        return ConcurrentHashMap()
    }

    /**
     * Returns a new empty map on each call, like the other image maps of this type.
     */
    override fun getNorvoviaBasicVideoMap(): ConcurrentHashMap<String, List<String>> {
        return ConcurrentHashMap()
    }

    /**
     * Keys each option combination by joining its positions with no separator, e.g. positions
     * ["Red", "M"] give key "RedM". A combination with no positions gets the key "". Combinations
     * that join to the same text, such as ["Re", "dM"] and ["Red", "M"], share one key, and the
     * later one in the list replaces the earlier. A null `info` or `options` yields an empty map.
     */
    override fun getOptionAdditionalInfoHashMap(): ConcurrentHashMap<String, Info.Options.OptionsData> {
        val options = ConcurrentHashMap<String, Info.Options.OptionsData>()
        for (optionsData in info?.options?.data.orEmpty()) {
            var optionsName = ""
            for (optionName in optionsData.positions) {
                optionsName += optionName
            }
            options[optionsName] = optionsData
        }
        return options
    }

    /**
     * Empty when `info` or its `options` is null, so callers never need a null check.
     */
    fun getOptionNames(): List<String> {
        return info?.options?.names.orEmpty()
    }

    /**
     * Builds one single-entry map per option index, pairing `names[i]` with `contents[i]`. For
     * example, names ["Color", "Size"] and contents [["Red", "Blue"], ["S", "M"]] give {0: {Color:
     * [Red, Blue]}, 1: {Size: [S, M]}}. Because `contents` is indexed by position in `names`, it
     * needs at least as many entries as `names`.
     */
    override fun getOptionsWithOrganizedData(): ConcurrentHashMap<Int, ConcurrentHashMap<String, List<String>>> {
        val options = ConcurrentHashMap<Int, ConcurrentHashMap<String, List<String>>>()
        val optionNames = getOptionNames()
        optionNames.indices.forEach {
            options[it] = ConcurrentHashMap<String, List<String>>().apply {
                put(optionNames[it], info?.options?.contents?.get(it).orEmpty())
            }
        }
        return options
    }

    /**
     * Recomputed from the raw label on every access. Only the label is stored and parceled, so the
     * derived value always reflects it.
     */
    val shippingSpeed: SpeedType?
        get() = SpeedType.fromLabel(shippingSpeedLabel)

    /**
     * 0 because none of the written fields carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fixed write order: scalars and strings, then flagged store and info, then gender and speed
     * label, then flagged images, then the sale flag as an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(price)
        parcel.writeInt(prevPrice)
        parcel.writeString(discountRate)
        parcel.writeString(status)
        if (store != null) {
            parcel.writeInt(1)
            // Nested objects are written inline right after their flag with flags 0, so their
            // bytes sit between this product's own fields.
            store.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (info != null) {
            parcel.writeInt(1)
            info.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(genderId)
        parcel.writeString(shippingSpeedLabel)
        if (images != null) {
            parcel.writeInt(1)
            images.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isOnEventSale) 1 else 0)
    }

    /**
     * Holds the product's detail sections. Each nullable section is flagged the same way as at the
     * product level, and `html` is written last.
     */
    data class Info(
        val id: Long,
        val images: Images?,
        val options: Options?,
        @SerializedName("extra_info")
        val extraInfo: ExtraInfo?,
        val html: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(
                    id = parcel.readLong(),
                    images = if (parcel.readInt() != 0) {
                        // Only runs when the preceding flag was nonzero, matching the 1 written
                        // before `images` in `writeToParcel`.
                        Images.createFromParcel(parcel)
                    } else {
                        null
                    },
                    options = if (parcel.readInt() != 0) {
                        Options.createFromParcel(parcel)
                    } else {
                        null
                    },
                    extraInfo = if (parcel.readInt() != 0) {
                        ExtraInfo.createFromParcel(parcel)
                    } else {
                        null
                    },
                    html = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            if (images != null) {
                parcel.writeInt(1)
                images.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (options != null) {
                parcel.writeInt(1)
                options.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (extraInfo != null) {
                parcel.writeInt(1)
                extraInfo.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(html)
        }

        /**
         * `type` is a `var` and can be changed after construction; the lists are fixed. Within
         * `contents`, index i holds the values for `names[i]`.
         */
        data class Options(
            var type: String?,
            val names: List<String>,
            val contents: List<List<String>>,
            val data: List<OptionsData>
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Options> {
                override fun createFromParcel(parcel: Parcel): Options {
                    // `names` uses a non-null assertion, so the parcel must hold a real list at
                    // that spot; `writeToParcel` always writes the non-null `names` there.
                    return Options(
                        type = parcel.readString(),
                        names = parcel.createStringArrayList()!!,
                        // Entries are taken as read, without null checks
                        contents = mutableListOf<List<String>?>().apply {
                            // The count read here is the `contents.size` written first in
                            // `writeToParcel`, followed by exactly that many string lists.
                            repeat(parcel.readInt()) {
                                add(parcel.createStringArrayList())
                            }
                        } as List<List<String>>,
                        data = mutableListOf<OptionsData>().apply {
                            // Entries have no presence flag because the list holds only non-null
                            // OptionsData, each written inline one after another.
                            repeat(parcel.readInt()) {
                                add(OptionsData.createFromParcel(parcel))
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<Options?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type)
                parcel.writeStringList(names)
                // The size prefix tells the reader how many string lists to read, since a list of
                // lists is not written as a single unit.
                parcel.writeInt(contents.size)
                for (content in contents) {
                    parcel.writeStringList(content)
                }
                parcel.writeInt(data.size)
                for (datum in data) {
                    datum.writeToParcel(parcel, 0)
                }
            }

            /**
             * One purchasable combination: `positions` holds one value per option name, and `data`
             * holds the stock count and option price.
             */
            data class OptionsData(
                val id: Int,
                val positions: List<String>,
                val data: Data?,
                val selectedCount: Int
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<OptionsData> {
                    override fun createFromParcel(parcel: Parcel): OptionsData {
                        return OptionsData(
                            id = parcel.readInt(),
                            positions = parcel.createStringArrayList()!!,
                            data = if (parcel.readInt() != 0) {
                                Data.createFromParcel(parcel)
                            } else {
                                null
                            },
                            selectedCount = parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<OptionsData?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * Appends each position followed by " / ", then drops the last three characters to
                 * remove the trailing separator. For example ["Red", "M"] becomes "Red / M / " and
                 * then "Red / M", while empty positions give "".
                 */
                val name: String
                    get() = StringBuilder().apply {
                        for (option in positions) {
                            append(option)
                            append(" / ")
                        }
                    }.let {
                        if (it.isNotEmpty()) {
                            it.substring(0, it.length - 3)
                        } else {
                            ""
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(id)
                    parcel.writeStringList(positions)
                    // The same 1/0 flag scheme as the outer types, so `createFromParcel` knows
                    // whether the Data fields follow.
                    if (data != null) {
                        parcel.writeInt(1)
                        data.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeInt(selectedCount)
                }

                /**
                 * Both fields default to 0 when the JSON omits `stock_count` or `option_price`.
                 */
                data class Data(
                    @SerializedName("stock_count")
                    val stockCount: Int = 0,
                    @SerializedName("option_price")
                    val optionPrice: Int = 0
                ) : Parcelable {
                    companion object CREATOR : Parcelable.Creator<Data> {
                        override fun createFromParcel(parcel: Parcel): Data {
                            return Data(
                                stockCount = parcel.readInt(),
                                optionPrice = parcel.readInt()
                            )
                        }

                        override fun newArray(size: Int): Array<Data?> {
                            return arrayOfNulls(size)
                        }
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeInt(stockCount)
                        parcel.writeInt(optionPrice)
                    }
                }
            }
        }

        /**
         * `info` is a list of string lists, parceled as a count followed by each list in order.
         */
        data class ExtraInfo(
            val notice: String?,
            val info: List<List<String>>
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<ExtraInfo> {
                override fun createFromParcel(parcel: Parcel): ExtraInfo {
                    return ExtraInfo(
                        notice = parcel.readString(),
                        // Entries are taken as read, without null checks
                        info = mutableListOf<List<String>?>().apply {
                            repeat(parcel.readInt()) {
                                add(parcel.createStringArrayList())
                            }
                        } as List<List<String>>
                    )
                }

                override fun newArray(size: Int): Array<ExtraInfo?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The notice goes first and may be null; `writeString` and `readString` carry null
                // through as null.
                parcel.writeString(notice)
                parcel.writeInt(info.size)
                for (list in info) {
                    parcel.writeStringList(list)
                }
            }
        }
    }

    /**
     * `main` and `detail` are always present lists, while each of the three maps is optional and
     * gets its own flag.
     */
    data class Images(
        val main: List<String>,
        val detail: List<String>,
        val default: Map<String, List<String>>? = null,
        val fit: Map<String, String>? = null,
        val video: Map<String, String>? = null
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Images> {
            override fun createFromParcel(parcel: Parcel): Images {
                return Images(
                    main = parcel.createStringArrayList()!!,
                    detail = parcel.createStringArrayList()!!,
                    // Keys and values are taken as read, without null checks
                    default = if (parcel.readInt() != 0) {
                        // Reads the entry count and then that many key/list pairs, matching the
                        // flag, size and pairs written for `default`.
                        mutableMapOf<String?, List<String>?>().apply {
                            repeat(parcel.readInt()) {
                                put(parcel.readString(), parcel.createStringArrayList())
                            }
                        } as Map<String, List<String>>
                    } else {
                        null
                    },
                    fit = if (parcel.readInt() != 0) {
                        // `fit` entries are key/value string pairs, read in the same order they
                        // were written.
                        mutableMapOf<String?, String?>().apply {
                            repeat(parcel.readInt()) {
                                put(parcel.readString(), parcel.readString())
                            }
                        } as Map<String, String>
                    } else {
                        null
                    },
                    video = if (parcel.readInt() != 0) {
                        mutableMapOf<String?, String?>().apply {
                            repeat(parcel.readInt()) {
                                put(parcel.readString(), parcel.readString())
                            }
                        } as Map<String, String>
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<Images?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(main)
            parcel.writeStringList(detail)
            // Writes flag 1, the map size, then each key followed by its list. When the map is
            // null, only 0 is written, and the reader then skips straight to `fit`.
            if (default != null) {
                parcel.writeInt(1)
                parcel.writeInt(default.size)
                for ((key, list) in default) {
                    parcel.writeString(key)
                    parcel.writeStringList(list)
                }
            } else {
                parcel.writeInt(0)
            }
            if (fit != null) {
                parcel.writeInt(1)
                // The size prefix lets the reader loop over exactly the number of pairs written,
                // so keys and values stay aligned.
                parcel.writeInt(fit.size)
                for ((key, value) in fit) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            } else {
                parcel.writeInt(0)
            }
            if (video != null) {
                parcel.writeInt(1)
                // The same layout as `fit`: flag, size, then key/value strings. This block is the
                // last thing written, so nothing follows it in the Images section.
                parcel.writeInt(video.size)
                for ((key, value) in video) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            } else {
                parcel.writeInt(0)
            }
        }
    }
}
