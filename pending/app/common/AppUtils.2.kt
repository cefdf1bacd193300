// Rest of app.common.AppUtils's companion (src/main/java/app/common/AppUtils.kt): copies of library
// internals (IntArrayAsList, Serializable wrappers, ISO duration parsing, the emoji2 font config,
// kotlinx.serialization's serializer lookup) that nothing in the program calls; they need those
// libraries' internal classes (app.primitives, app.supplier, app.time, app.math, app.emoji,
// app.serializers), so they stay out of the build.
package app.common

        /**
         * An IntArrayAsList is copied over just its start..end range. Any other collection is
         * unboxed one by one: a null element throws NullPointerException, a non-Number throws
         * ClassCastException, and wider numbers are truncated by toInt().
         */
        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            // The fast path copies the backing array from start (inclusive) to end (exclusive). A
            // list over [5,6,7,8] with start 1 and end 3 gives [6,7].
            if (collection is IntArrayAsList) {
                return Arrays.copyOfRange(collection.array, collection.start, collection.end)
            }
            // The collection is copied to an array once, so the loop runs over that fixed snapshot
            // and its length rather than iterating the collection.
            val boxedArray: Array<Any?> = collection.toTypedArray()
            val len: Int = boxedArray.size
            val intArray = IntArray(len)
            for (i in 0 until len) {
                intArray[i] = (boxedArray[i]!! as Number).toInt()
            }
            return intArray
        }

        @JvmStatic
        fun asList(vararg array: Int): List<Int> {
            // An empty vararg returns the shared empty list rather than a new wrapper.
            return if (array.isEmpty()) Collections.emptyList<Int>() else IntArrayAsList(array, 0, array.size)
        }

        /**
         * Existing wrappers are returned as they are so a holder is never wrapped twice. Other
         * Serializable holders get a SerializableWrapper; everything else, null included, goes
         * into a ReferenceWrapper.
         */
        @JvmStatic
        fun toSerializable(holder: SerializableHolder?): SerializableHolder {
            if (holder is ReferenceWrapper) {
                return holder
            }

            if (holder is SerializableWrapper) {
                return holder
            }

            if (holder is Serializable) {
                return SerializableWrapper(holder)
            } else {
                // Non-Serializable holders, including a null one, are kept through delegate on a
                // new ReferenceWrapper set up by apply.
                return ReferenceWrapper().apply {
                    delegate = holder
                }
            }
        }

        /**
         * Parses an ISO-8601 duration such as "PT1H30M" or "-P2DT0.5S" into the raw encoding used
         * by durationOfNanos and encodeOverflowDuration. Outside the time part only days are
         * accepted; inside it hours, minutes and seconds. Malformed text throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun parseIsoDuration(value: String): Long {
            val length = value.length
            if (length == 0) throw IllegalArgumentException("The string is empty")

            val firstChar = value[0]
            // skip the sign
            var index = if (firstChar == '+' || firstChar == '-') 1 else 0

            // Only a leading '-' makes the result negative; a leading '+' is skipped like no sign.
            val isNegative = index > 0 && value.isNotEmpty() && value[0].equals('-', ignoreCase = false)

            // A lone sign reaches this check with index 1 and length 1, so "-" and "+" throw here
            // before the 'P' test.
            if (length <= index)
                throw IllegalArgumentException("No components")

            // parse the designator
            if (value[index] != 'P') throw IllegalArgumentException()
            // "P" or "-P" with nothing after it is rejected just below.
            index++
            if (index == length) throw IllegalArgumentException()

            // DurationUnit is ordered from nanoseconds up to days, so each component must use a
            // strictly smaller unit than the last. "PT1H30M" passes; "PT30M1H" and "PT1H2H" throw.
            var prevUnit: DurationUnit? = null
            // result collects the sum of all components in the same raw encoding the method
            // returns, and each component is added through DurationMath.plus.
            var result = 0L
            // inTimeComponent becomes true at the 'T'. It switches the accepted unit letters from
            // days only to hours, minutes and seconds.
            var inTimeComponent = false
            while (index < length) {
                // parse the time designator
                if (value[index] == 'T') {
                    // 'T' may appear once and must be followed by at least one component, so
                    // "P1DT" throws.
                    if (inTimeComponent || ++index == length) throw IllegalArgumentException()
                    inTimeComponent = true
                    continue
                }

                // parse period or time component
                var numberEnd = index
                // The number runs up to the first character that is not a digit, '+', '-' or '.'.
                // For "PT12M" it is "12", and the unit is the 'M' right after it.
                while (numberEnd < value.length) {
                    val c = value[numberEnd]
                    if (c !in '0'..'9' && !"+-.".contains(c)) break
                    numberEnd++
                }
                val number = value.substring(index, numberEnd)
                // An empty number means a unit letter came with no digits in front of it, as in
                // "PTM", which throws here.
                if (number.isEmpty()) throw IllegalArgumentException()
                // unitIndex is the position just past the number. For "PT5", number is "5" and
                // unitIndex equals the length, so the missing unit is reported.
                val unitIndex = number.length + index
                if (unitIndex < 0 || unitIndex >= value.length) {
                    throw IllegalArgumentException("Missing unit for value $number")
                }

                val designator = value[unitIndex]
                // index moves past the unit letter, so the next pass starts at the next component
                // or at a 'T'.
                index = unitIndex + 1

                val unit = if (!inTimeComponent) {
                    if (designator == 'D') DurationUnit.DAYS else throw IllegalArgumentException(
                        "Invalid or unsupported duration ISO non-time unit: $designator"
                    )
                } else {
                    when (designator) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $designator")
                    }
                }

                if (prevUnit != null && prevUnit <= unit)
                    throw IllegalArgumentException("Unexpected order of duration components")

                val fractionIndex = number.indexOf('.')
                val parsedComponent: Long
                // Only seconds may have a fraction, and only after at least one digit, since a
                // leading '.' gives index 0. For "PT1.5S" the whole part "1" and the fraction ".5"
                // are added separately.
                if (unit == DurationUnit.SECONDS && fractionIndex > 0) {
                    val whole = number.substring(0, fractionIndex)
                    result = DurationMath.plus(result, durationOfLongUnit(parseLongOrMax(whole), unit))
                    val fraction = number.substring(fractionIndex).toDouble()
                    val fractionInNs = com.bumptech.glide.c_2.h(fraction, unit, DurationUnit.NANOSECONDS)
                    require(!fractionInNs.isNaN()) { "Duration value cannot be NaN." }
                    val nanosRounded = fractionInNs.roundToLong()
                    // A rounded fraction within the nanosecond range is kept as nanoseconds;
                    // otherwise it is rounded to milliseconds.
                    parsedComponent = if (nanosRounded in -MAX_NANOS..MAX_NANOS) {
                        durationOfNanos(nanosRounded)
                    } else {
                        // too large for nanoseconds, fall back to milliseconds
                        val millisDouble = com.bumptech.glide.c_2.h(fraction, unit, DurationUnit.MILLISECONDS)
                        durationOfMillis(millisDouble.roundToLong())
                    }
                } else {
                    // Days, hours, minutes and seconds without a dot land here. So does a seconds
                    // value that starts with a dot, which is passed on as the whole string.
                    parsedComponent = durationOfLongUnit(parseLongOrMax(number), unit)
                }

                // Every component is added to the running total, so "P1DT2H" is one day plus two
                // hours.
                result = DurationMath.plus(result, parsedComponent)
                prevUnit = unit
            }

            // Only the value above the flag bit is negated. 3000 (1500 ns) becomes -3000, and 11
            // (5 ms) becomes -9, which still carries the millisecond flag and shifts back to -5.
            if (isNegative) {
                // negate the value and keep the unit flag in the lowest bit
                result = ((-(result shr 1)) shl 1) + (result.toInt() and 1)
            }
            return result
        }

        @JvmStatic
        fun durationOfIntUnit(value: Int, unit: DurationUnit): Long {
            // Any Int in units up to seconds stays below MAX_NANOS once converted, e.g.
            // Int.MAX_VALUE seconds is about 2.1e18 ns against 4.6e18, so no range check is needed
            // there.
            return if (unit <= DurationUnit.SECONDS) {
                durationOfNanos(com.bumptech.glide.c_2.i(value.toLong(), unit, DurationUnit.NANOSECONDS))
            } else {
                // Minutes, hours and days can exceed the nanosecond range once converted, so they
                // take the range-checked path.
                durationOfLongUnit(value.toLong(), unit)
            }
        }

        @JvmStatic
        fun durationOfLongUnit(value: Long, unit: DurationUnit): Long {
            // Values that fit the nanosecond range after conversion are kept as nanoseconds;
            // larger ones are converted to milliseconds, clamped and stored with the millisecond
            // flag.
            val maxNsInUnit = com.bumptech.glide.c_2.i(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
            if (value in -maxNsInUnit..maxNsInUnit) {
                return durationOfNanos(com.bumptech.glide.c_2.i(value, unit, DurationUnit.NANOSECONDS))
            }
            // Values outside the nanosecond range are converted with TimeUnit.convert, which
            // saturates at Long.MIN_VALUE or Long.MAX_VALUE instead of overflowing, and are then
            // clamped.
            val millis = DurationUnit.MILLISECONDS.toTimeUnit().convert(value, unit.toTimeUnit())
            return encodeOverflowDuration(MathUtil.clampMillis(millis))
        }

        @JvmStatic
        fun durationOfMillis(normalizedMs: Long): Long {
            // MAX_MILLIS is 4611686018426, the largest millisecond count whose nanosecond value
            // stays within MAX_NANOS; larger values keep millisecond precision.
            return if (normalizedMs in -MAX_MILLIS..MAX_MILLIS) {
                // Within this range the product stays at or below MAX_NANOS. For example, 2000 ms
                // is stored as 2,000,000,000 ns.
                durationOfNanos(normalizedMs * 1000000)
            } else {
                encodeOverflowDuration(MathUtil.clampMillis(normalizedMs))
            }
        }

        @JvmStatic
        fun createEmojiConfig(context: Context): EmojiConfig? {
            val signatureHelper: com.bumptech.glide.load.data.k_2 =
                if (Build.VERSION.SDK_INT >= 28) Api28SignatureHelper(22)
                else com.bumptech.glide.load.data.k_2(22)

            // Attempt to find a usable emoji font provider
            val packageManager = context.packageManager
            // checkNotNull throws before any provider query runs if the context gives no package
            // manager.
            Preconditions.checkNotNull(
                packageManager, "Package manager required to locate emoji font provider"
            )
            val emojiProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            // The first provider from a system-flagged application is used; providers from other
            // apps are skipped.
            for (resolveInfo in packageManager.queryIntentContentProviders(emojiProviderIntent, 0)) {
                // Resolve entries without provider info are skipped, so only real content
                // providers are examined for the system flag.
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // Only a system provider is accepted
                if (applicationInfo != null &&
                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                ) {
                    providerInfo = info
                    break
                }
            }

            // fontRequest stays null if no system provider was found or the signature lookup
            // threw. In both cases the method returns null.
            var fontRequest: FontRequest? = null
            if (providerInfo != null) {
                try {
                    val queryAuthority = providerInfo.authority
                    val providerPackage = providerInfo.packageName
                    // All signatures of the provider package are fetched. A NameNotFoundException
                    // from this lookup goes to the catch below instead of leaving the method.
                    val signatures: Array<Signature> =
                        signatureHelper.h(packageManager, providerPackage)
                    // All signatures of the provider package form one set in the request.
                    val packagesSignatures = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        packagesSignatures.add(signature.toByteArray())
                    }
                    val signatureSets: List<List<ByteArray>> =
                        Collections.singletonList<List<ByteArray>>(packagesSignatures)
                    fontRequest = FontRequest(
                        queryAuthority, providerPackage, "emojicompat-emoji-font", signatureSets
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // The exception is logged and fontRequest stays null, so the caller gets null
                    // rather than an exception.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                }
            }
            return if (fontRequest != null) EmojiConfig(EmojiFontProvider(context, fontRequest)) else null
        }

        @JvmStatic
        fun serializerByType(
            module: SerializersModule, type: KType, failOnMissingTypeArgSerializer: Boolean
        ): KSerializer<*>? {
            val rootClass = SerializerKt.kClassOf(type)
            val isNullable = type.isMarkedNullable
            // Star projections such as List<*> are rejected with IllegalArgumentException, since
            // every type argument needs a concrete type to look up a serializer.
            val typeArguments = type.arguments.map { projection ->
                requireNotNull(projection.type) {
                    "Star projections in type arguments are not allowed, but had ${projection.type}"
                }
            }

            // Each of the four caches covers one mix of nullable and parametrized, so a cached hit
            // needs no further wrapping.
            val cachedSerializer = if (typeArguments.isEmpty()) {
                if (!isNullable) TypeRegistry.serializerCache.get(rootClass)
                else TypeRegistry.nullableSerializerCache.get(rootClass)
            } else {
                (if (!isNullable) TypeRegistry.parametrizedSerializerCache
                else TypeRegistry.nullableParametrizedSerializerCache).get(rootClass, typeArguments).getOrNull()
            }
            if (cachedSerializer != null) return cachedSerializer

            val contextualSerializer: KSerializer<*>?
            if (typeArguments.isEmpty()) {
                // With no type arguments, the module is asked for a contextual serializer with an
                // empty argument list. If it has none, the method returns null.
                contextualSerializer = module.getContextual(rootClass, emptyList())
            } else {
                // Returns null when any type argument has no serializer and
                // failOnMissingTypeArgSerializer allows it.
                val serializers = SerializerHelper.serializersForParameters(
                    module, typeArguments, failOnMissingTypeArgSerializer
                ) ?: return null
                // A parametrized serializer from the helper is preferred. The module's contextual
                // lookup is tried only when the helper returns null.
                val parametrized = SerializerHelper.parametrizedSerializerOrNull(
                    rootClass, serializers
                ) { typeArguments[0].classifier }
                if (parametrized == null) {
                    contextualSerializer = module.getContextual(rootClass, serializers)
                } else {
                    contextualSerializer = parametrized
                }
            }
            // Nullability is applied only here for serializers built in this call; cached ones
            // already match it.
            @Suppress("UNCHECKED_CAST")
            return contextualSerializer?.let { if (isNullable) (it as KSerializer<Any>).nullable else it }
        }
