package vng.com.sdk.internal

/**
 * Numbered result codes 1 to 33, one object per code.
 */
sealed class ErrorResult(errorCode: Int) : ResultCode(errorCode) {
    /**
     * Each code has one singleton object, so `===` and `when` compare safely.
     */
    object Code1 : ErrorResult(1)

    object Code2 : ErrorResult(2)

    object Code3 : ErrorResult(3)

    object Code4 : ErrorResult(4)

    /**
     * The codes run from 1 to 33 with no gaps.
     */
    object Code5 : ErrorResult(5)

    object Code6 : ErrorResult(6)

    object Code7 : ErrorResult(7)

    object Code8 : ErrorResult(8)

    object Code9 : ErrorResult(9)

    object Code10 : ErrorResult(10)

    object Code11 : ErrorResult(11)

    object Code12 : ErrorResult(12)

    object Code13 : ErrorResult(13)

    object Code14 : ErrorResult(14)

    object Code15 : ErrorResult(15)

    object Code16 : ErrorResult(16)

    object Code17 : ErrorResult(17)

    object Code18 : ErrorResult(18)

    object Code19 : ErrorResult(19)

    object Code20 : ErrorResult(20)

    object Code21 : ErrorResult(21)

    object Code22 : ErrorResult(22)

    object Code23 : ErrorResult(23)

    object Code24 : ErrorResult(24)

    object Code25 : ErrorResult(25)

    object Code26 : ErrorResult(26)

    object Code27 : ErrorResult(27)

    object Code28 : ErrorResult(28)

    object Code29 : ErrorResult(29)

    object Code30 : ErrorResult(30)

    object Code31 : ErrorResult(31)

    object Code32 : ErrorResult(32)

    object Code33 : ErrorResult(33)


    /**
     * Results named by the sites that report them (a network failure, the local store, the purchase
     * flow, the store's product query), numbered after the codes above.
     */
    object Network : ErrorResult(34) {
        val CODE: ErrorResult get() = this
    }

    object LocalRequest : ErrorResult(35)

    object PurchaseFlow : ErrorResult(36)

    object SkuQuery : ErrorResult(37)

    /** The named results by kind. */
    object Type {
        val NETWORK: ErrorResult get() = Network
    }
}
