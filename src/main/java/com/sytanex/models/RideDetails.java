/*
 * Holds one JSON reply after Gson has parsed it. The reply has a top-level code and message and a
 * data object, and data carries have_rides plus a nested ride_details object with order, payment,
 * vehicle and route fields. No method computes anything: each getter returns the stored reference
 * and each setter replaces it, so every check is left to the caller. Data flows from fromJson into
 * RideDetails, then through getData and Data.getRideDetails to the RideDetails_ getters. A key
 * that is absent, or sent as JSON null, leaves its field null, so any step of that chain can
 * return null.
 */
package com.sytanex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills instances by reflection, so the Java field names do not affect parsing. Only the
 * SerializedName values must match the JSON keys, exactly and with case. JSON keys that match no
 * field are skipped without error, and key order in the JSON makes no difference. Expose only
 * matters when the Gson instance was built with excludeFieldsWithoutExposeAnnotation.
 */
public class RideDetails {

    /**
     * Stored as a String, so a numeric JSON code such as 200 is read as the text "200". Compare
     * with "200".equals(getCode()), which also stays false instead of throwing when the key is
     * missing.
     */
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Free text kept exactly as received, with no trimming or checks; null when the reply has no
     * message key.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson builds a Data instance here only when the JSON has a data object. An absent key or JSON
     * null leaves this null, and an array or plain string under data makes the whole fromJson call
     * fail.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     *
     * @return
     * The code
     */
    public String getCode() {
        // Null when the code key was absent or sent as JSON null.
        return code;
    }

    /**
     *
     * @param code
     * The code
     */
    public void setCode(String code) {
        // Any value is accepted, null included; it is what toJson writes under "code", and a null
        // is left out of the output unless the Gson instance uses serializeNulls.
        this.code = code;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        // Returns the same String reference that was parsed or last set, with nothing added or
        // stripped.
        return message;
    }

    /**
     *
     * @param message
     * The message
     */
    public void setMessage(String message) {
        // No length or content rule is applied; the next toJson writes this text as is.
        this.message = message;
    }

    /**
     *
     * @return
     * The data
     */
    public Data getData() {
        // Returns the live Data instance, not a copy, so setters called on the result change what
        // this RideDetails holds as well.
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(Data data) {
        // Replaces the whole nested object, so the previous Data and its RideDetails_ are no
        // longer reachable from here. Passing null drops the data key from toJson output under
        // default Gson settings.
        this.data = data;
    }


    /**
     * A non-static inner class, so code outside RideDetails needs an enclosing instance to create
     * one, as in outer.new RideDetails_(). Every field is a boxed Integer or a String, never a
     * primitive, so a missing key shows up as null rather than as 0 or an empty string.
     */
    public class RideDetails_ {

        /**
         * Integer rather than int, so an absent order_id reads as null; unboxing it, as in int x =
         * getOrderId(), then throws NullPointerException.
         */
        @SerializedName("order_id")
        @Expose
        private Integer orderId;
        /**
         * A JSON value of 42 or "42" both parse to 42. A value of 42.5 makes the whole fromJson
         * call fail with a JsonSyntaxException, not just this one field.
         */
        @SerializedName("ride_request_id")
        @Expose
        private Integer rideRequestId;
        /**
         * Held apart from orderId and rideRequestId, and nothing here ties the three together, so
         * one reply can carry different numbers in each.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Compare with equals, not ==. Integer == compares references outside the cached range
         * -128 to 127, so two separately boxed 1000 values can compare false.
         */
        @SerializedName("ride_request_created_by")
        @Expose
        private Integer rideRequestCreatedBy;
        /**
         * A value past the int range, such as 3000000000, cannot be held here; it fails the parse
         * rather than wrapping around.
         */
        @SerializedName("driver_id")
        @Expose
        private Integer driverId;
        /**
         * Null when the reply omits customer_id; check for null before unboxing or comparing with
         * ==.
         */
        @SerializedName("customer_id")
        @Expose
        private Integer customerId;
        /**
         * Plain text kept exactly as received, including any commas or line breaks inside it.
         */
        @SerializedName("ride_request_source_address")
        @Expose
        private String rideRequestSourceAddress;
        /**
         * Kept as text even when the JSON sends a number, so 40.7 arrives as "40.7". Convert with
         * Double.parseDouble, which throws NullPointerException on null and NumberFormatException
         * on non-numeric text.
         */
        @SerializedName("ride_request_source_latitude")
        @Expose
        private String rideRequestSourceLatitude;
        /**
         * Parsed independently of the latitude above, so one of the pair can be present while the
         * other is null.
         */
        @SerializedName("ride_request_source_longitude")
        @Expose
        private String rideRequestSourceLongitude;
        /**
         * Separate from dropLocation further down; nothing here keeps the two in step.
         */
        @SerializedName("ride_request_destination_address")
        @Expose
        private String rideRequestDestinationAddress;
        /**
         * Same text form as the source latitude, for example "34.05"; parse it before any numeric
         * use.
         */
        @SerializedName("ride_request_destination_latitude")
        @Expose
        private String rideRequestDestinationLatitude;
        /**
         * A JSON number such as -118.24 is stored as the text "-118.24", sign included.
         */
        @SerializedName("ride_request_destination_longitude")
        @Expose
        private String rideRequestDestinationLongitude;
        /**
         * The text is not parsed into a date here; a value in an unexpected format only fails
         * later, when the caller parses it.
         */
        @SerializedName("ride_request_scheduled_on")
        @Expose
        private String rideRequestScheduledOn;
        /**
         * Only the number is stored; no enum or check limits which values can appear.
         */
        @SerializedName("ride_request_status")
        @Expose
        private Integer rideRequestStatus;
        /**
         * Raw text, so ordering records by it as strings only matches time order if the server
         * sends a sortable format.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        /**
         * Independent of createdAt; nothing here checks that it is not earlier.
         */
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        /**
         * An Integer, not a Boolean, so a JSON true or false makes fromJson fail. Test it with
         * Integer.valueOf(1).equals(value) to avoid a NullPointerException when it is absent.
         */
        @SerializedName("ride_request_completed_from_driver")
        @Expose
        private Integer rideRequestCompletedFromDriver;
        /**
         * Set separately from the driver-side field above; both, one or neither can be non-null.
         */
        @SerializedName("ride_request_completed_from_customer")
        @Expose
        private Integer rideRequestCompletedFromCustomer;
        /**
         * Kept as text; no format or length is enforced here.
         */
        @SerializedName("ride_request_token")
        @Expose
        private String rideRequestToken;
        /**
         * A String, so "12.3" and "12.30" are kept exactly as sent and are unequal as text;
         * compare them as numbers, not with equals.
         */
        @SerializedName("order_distance")
        @Expose
        private String orderDistance;
        /**
         * Parse with new BigDecimal(getOrderTotalAmount()) to keep decimal digits exact, since a
         * double holds 0.1 only approximately. new BigDecimal(null) throws NullPointerException.
         */
        @SerializedName("order_total_amount")
        @Expose
        private String orderTotalAmount;
        /**
         * Nothing here checks whether the tip is included in, or excluded from, the total above.
         */
        @SerializedName("order_tip_amount")
        @Expose
        private String orderTipAmount;
        /**
         * Read independently of customerName, so this can be null when only that key is sent.
         */
        @SerializedName("customer_first_name")
        @Expose
        private String customerFirstName;
        /**
         * Kept as text so leading zeros and a leading + survive; reading it as a number would drop
         * them.
         */
        @SerializedName("customer_contact")
        @Expose
        private String customerContact;
        /**
         * Any int the server sends is accepted; no enum or range check sits behind it.
         */
        @SerializedName("order_type")
        @Expose
        private Integer orderType;
        /**
         * Null-check before comparing, since unboxing a missing status throws
         * NullPointerException.
         */
        @SerializedName("order_payment_status")
        @Expose
        private Integer orderPaymentStatus;
        /**
         * Boxed so that an absent key stays distinguishable from a real 0.
         */
        @SerializedName("client_id")
        @Expose
        private Integer clientId;
        /**
         * May be null on replies that carry no corporation_id; it is not derived from any other id
         * here.
         */
        @SerializedName("corporation_id")
        @Expose
        private Integer corporationId;
        /**
         * Read separately from customerFirstName; neither is built from the other.
         */
        @SerializedName("customer_name")
        @Expose
        private String customerName;
        /**
         * Separate from customerContact; both are stored as given and may differ, or either may be
         * null.
         */
        @SerializedName("customer_telephone")
        @Expose
        private String customerTelephone;
        /**
         * The coupon amount field further down is stored separately and is not checked against
         * this id.
         */
        @SerializedName("coupons_id")
        @Expose
        private Integer couponsId;
        /**
         * Display text; no trimming or case change is applied.
         */
        @SerializedName("order_driver_name")
        @Expose
        private String orderDriverName;
        /**
         * Kept as received; nothing here resolves or loads what it refers to.
         */
        @SerializedName("order_driver_image")
        @Expose
        private String orderDriverImage;
        /**
         * Boxed id; use equals when comparing with another company id.
         */
        @SerializedName("company_id")
        @Expose
        private Integer companyId;
        /**
         * Absent on replies without agent_id, in which case the getter returns null.
         */
        @SerializedName("agent_id")
        @Expose
        private Integer agentId;
        /**
         * Read independently of companyId; nothing checks that the two agree.
         */
        @SerializedName("order_company_name")
        @Expose
        private String orderCompanyName;
        /**
         * Integer key, so a quoted "7" and a bare 7 both parse to 7.
         */
        @SerializedName("referal_location_id")
        @Expose
        private Integer referalLocationId;
        /**
         * Null if the key is missing or sent as JSON null.
         */
        @SerializedName("referal_company_id")
        @Expose
        private Integer referalCompanyId;
        /**
         * Separate from the source address and from pickupCordinates; no field here is filled from
         * another.
         */
        @SerializedName("pickup_location")
        @Expose
        private String pickupLocation;
        /**
         * Read on its own, like pickupLocation; it is not copied from the destination address.
         */
        @SerializedName("drop_location")
        @Expose
        private String dropLocation;
        /**
         * A single String, unlike the separate latitude and longitude fields above; nothing here
         * splits or parses it.
         */
        @SerializedName("pickup_cordinates")
        @Expose
        private String pickupCordinates;
        /**
         * Same single-text form as pickupCordinates, with no parsing here.
         */
        @SerializedName("drop_cordinates")
        @Expose
        private String dropCordinates;
        /**
         * Kept alongside distancevalue; the two come from separate keys and nothing keeps them
         * consistent.
         */
        @SerializedName("distance")
        @Expose
        private String distance;
        /**
         * Stored as a String even if the JSON sends a number, so 1520 becomes "1520"; use
         * Integer.parseInt or Double.parseDouble to match its content.
         */
        @SerializedName("distancevalue")
        @Expose
        private String distancevalue;
        /**
         * Text paired with durationvalue, and either can be null alone.
         */
        @SerializedName("duration")
        @Expose
        private String duration;
        /**
         * Numeric text when the JSON sends a number, such as "900" from 900; parse it before
         * adding or comparing.
         */
        @SerializedName("durationvalue")
        @Expose
        private String durationvalue;
        /**
         * Amount text. If it is parsed into BigDecimal, compare with compareTo, because equals
         * treats 5.0 and 5.00 as different.
         */
        @SerializedName("order_fair_amount")
        @Expose
        private String orderFairAmount;
        /**
         * Nothing here checks that the subtotal and the other amounts add up to the total; each
         * field is just what the server sent.
         */
        @SerializedName("order_subtotal_amount")
        @Expose
        private String orderSubtotalAmount;
        /**
         * Null when no toll key is sent, which is not the same as "0"; keep the two cases apart
         * when building a sum.
         */
        @SerializedName("order_toll_charge_amount")
        @Expose
        private String orderTollChargeAmount;
        /**
         * Kept as text, so its unit is whatever the server uses; parse it before arithmetic.
         */
        @SerializedName("order_waiting_time")
        @Expose
        private String orderWaitingTime;
        /**
         * Read independently of the waiting time above; it is not computed from it here.
         */
        @SerializedName("order_waiting_amount")
        @Expose
        private String orderWaitingAmount;
        /**
         * Stored as given, sign included; nothing here subtracts it from any total.
         */
        @SerializedName("order_coupon_amount")
        @Expose
        private String orderCouponAmount;
        /**
         * Integer status, so a JSON boolean or a fraction makes the whole parse fail.
         */
        @SerializedName("order_revenue_billing_status")
        @Expose
        private Integer orderRevenueBillingStatus;
        /**
         * Raw date-time text; convert it with a formatter that matches the server's format before
         * comparing times.
         */
        @SerializedName("order_datetime")
        @Expose
        private String orderDatetime;
        /**
         * A String, unlike the numeric orderType, so values compare as text and case matters.
         */
        @SerializedName("vehicle_type")
        @Expose
        private String vehicleType;
        /**
         * Free text stored as sent.
         */
        @SerializedName("order_vehicle_make")
        @Expose
        private String orderVehicleMake;
        /**
         * Read independently of the make, so either may be null.
         */
        @SerializedName("order_vehicle_model")
        @Expose
        private String orderVehicleModel;
        /**
         * Display text with no normalization.
         */
        @SerializedName("order_vehicle_color")
        @Expose
        private String orderVehicleColor;
        /**
         * A String, so a JSON number arrives as its digits in text, a 7 as "7"; use
         * Integer.parseInt before numeric comparisons.
         */
        @SerializedName("order_vehicle_year")
        @Expose
        private String orderVehicleYear;
        /**
         * Text, not a number: a JSON 4 is stored as "4", so parse it before comparing with a seat
         * count.
         */
        @SerializedName("order_vehicle_seating_capacity")
        @Expose
        private String orderVehicleSeatingCapacity;
        /**
         * Kept as text so letters, spaces and leading zeros stay as sent.
         */
        @SerializedName("order_vehicle_registered_number")
        @Expose
        private String orderVehicleRegisteredNumber;
        /**
         * Text, so comparisons are case sensitive unless the caller uses equalsIgnoreCase.
         */
        @SerializedName("payment_type")
        @Expose
        private String paymentType;
        /**
         * One of several amount strings; none of them is set from another here.
         */
        @SerializedName("price")
        @Expose
        private String price;
        /**
         * Parse with BigDecimal before summing shares, so that adding "0.10" and "0.20" gives
         * exactly 0.30.
         */
        @SerializedName("driver_payment")
        @Expose
        private String driverPayment;
        /**
         * Null if missing; treat null apart from "0" when totalling shares.
         */
        @SerializedName("company_payment")
        @Expose
        private String companyPayment;
        /**
         * Amount text, not checked against the other shares or the price.
         */
        @SerializedName("admin_payment")
        @Expose
        private String adminPayment;
        /**
         * May be null on replies with no agent; agentId above is read separately.
         */
        @SerializedName("agent_payment")
        @Expose
        private String agentPayment;
        /**
         * Integer, so a quoted number also parses; null when absent.
         */
        @SerializedName("referred_from")
        @Expose
        private Integer referredFrom;
        /**
         * A String, not a Boolean or number; its content is kept exactly as sent.
         */
        @SerializedName("flat_rate")
        @Expose
        private String flatRate;
        /**
         * Separate from rideRequestStatus; the two are independent numeric codes read from
         * different keys.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        /**
         * Unboxing a missing value in a condition throws NullPointerException, so check for null
         * first.
         */
        @SerializedName("order_driver_rating_is_added")
        @Expose
        private Integer orderDriverRatingIsAdded;
        /**
         * Whole numbers only: a rating sent as 4.5 makes fromJson fail, while 4.0 is accepted and
         * read as 4.
         */
        @SerializedName("order_driver_rating")
        @Expose
        private Integer orderDriverRating;
        /**
         * Free text as sent; Gson has already decoded JSON escapes such as \n into real
         * characters.
         */
        @SerializedName("order_comment")
        @Expose
        private String orderComment;
        /**
         * Rate kept as text; the distance fields above are text too, so parse both before
         * multiplying.
         */
        @SerializedName("order_per_mile_amount")
        @Expose
        private String orderPerMileAmount;
        /**
         * Rate kept as text; nothing here multiplies it by any duration.
         */
        @SerializedName("order_per_minute_amount")
        @Expose
        private String orderPerMinuteAmount;
        /**
         * The only per-stop field that is an Integer. Multiplying needs the amount below parsed
         * first, for example 3 stops times "1.50" gives 4.50.
         */
        @SerializedName("order_per_stop_count")
        @Expose
        private Integer orderPerStopCount;
        /**
         * Amount text paired with the count above; the two are read from separate keys.
         */
        @SerializedName("order_per_stop_amount")
        @Expose
        private String orderPerStopAmount;
        /**
         * Stored as sent and not added into any total here.
         */
        @SerializedName("order_other_amount")
        @Expose
        private String orderOtherAmount;
        /**
         * Null when the key is missing, which is not the same as "0".
         */
        @SerializedName("order_cancellation_amount")
        @Expose
        private String orderCancellationAmount;
        /**
         * Integer, so JSON true or false fails the parse; compare with equals against an Integer
         * to avoid unboxing a null.
         */
        @SerializedName("order_sytanex_fee_is_added")
        @Expose
        private Integer orderSytanexFeeIsAdded;
        /**
         * Read independently of the is_added field above; it may be set even when that field is
         * null or 0.
         */
        @SerializedName("order_sytanex_fee_amount")
        @Expose
        private String orderSytanexFeeAmount;
        /**
         * Amount text; parse with BigDecimal before arithmetic.
         */
        @SerializedName("order_reffered_amount")
        @Expose
        private String orderRefferedAmount;
        /**
         * Holds only an int-sized number, never text; a quoted numeric string still parses into
         * it.
         */
        @SerializedName("order_user_stripe_key_id")
        @Expose
        private Integer orderUserStripeKeyId;
        /**
         * Integer status; null when absent.
         */
        @SerializedName("order_to_admin_payment_is_paid")
        @Expose
        private Integer orderToAdminPaymentIsPaid;
        /**
         * Date text stored unparsed. It can be null even when the is_paid field is set, since the
         * two keys are independent.
         */
        @SerializedName("order_to_admin_payment_paid_on")
        @Expose
        private String orderToAdminPaymentPaidOn;
        /**
         * Integer status read on its own, apart from the admin-side pair above.
         */
        @SerializedName("order_to_agent_payment_is_paid")
        @Expose
        private Integer orderToAgentPaymentIsPaid;
        /**
         * Unparsed date text; not checked against the is_paid field above it.
         */
        @SerializedName("order_to_agent_payment_paid_on")
        @Expose
        private String orderToAgentPaymentPaidOn;
        /**
         * Check for null before unboxing.
         */
        @SerializedName("order_billing_is_created")
        @Expose
        private Integer orderBillingIsCreated;
        /**
         * Raw time text. The arrived, start and finish times come from separate keys, and nothing
         * here checks their order.
         */
        @SerializedName("order_ride_arrived_time")
        @Expose
        private String orderRideArrivedTime;
        /**
         * Not checked against the arrived time above.
         */
        @SerializedName("order_ride_start_time")
        @Expose
        private String orderRideStartTime;
        /**
         * A ride length needs both start and finish parsed with a matching formatter and then
         * subtracted; this class does neither.
         */
        @SerializedName("order_ride_finish_time")
        @Expose
        private String orderRideFinishTime;
        /**
         * Integer flag read on its own.
         */
        @SerializedName("order_corporation_billing_is_created")
        @Expose
        private Integer orderCorporationBillingIsCreated;
        /**
         * Unparsed date text; null when the key is absent.
         */
        @SerializedName("order_payment_date")
        @Expose
        private String orderPaymentDate;
        /**
         * None of the billing_is_created fields is derived from another; each reflects only its
         * own key.
         */
        @SerializedName("order_driver_billing_is_created")
        @Expose
        private Integer orderDriverBillingIsCreated;

        /**
         * Separate from orderFairAmount and price; nothing here ties them together.
         */
        @SerializedName("fare")
        @Expose
        private String fare;
        /**
         * Text even when the JSON sends a number; parse it before comparing distances.
         */
        @SerializedName("ride_request_to_customer_distance")
        @Expose
        private String rideRequestToCustomerDistance;
        /**
         * Text; parse it before comparing or adding times.
         */
        @SerializedName("ride_request_to_customer_time")
        @Expose
        private String rideRequestToCustomerTime;
        /**
         * Kept apart from orderDistance and distance; each key fills only its own field.
         */
        @SerializedName("ride_request_distance")
        @Expose
        private String rideRequestDistance;
        /**
         * Separate from duration and orderWaitingTime; nothing here derives one from another.
         */
        @SerializedName("ride_request_time")
        @Expose
        private String rideRequestTime;
        /**
         * Amount text; parse with BigDecimal before arithmetic.
         */
        @SerializedName("ride_request_amount")
        @Expose
        private String rideRequestAmount;

        /**
         *
         * @return
         * The rideRequestId
         */
        public Integer getRideRequestId() {
            // Returns the stored Integer without unboxing, so a missing value comes back as null
            // rather than 0.
            return rideRequestId;
        }

        /**
         *
         * @param rideRequestId
         * The ride_request_id
         */
        public void setRideRequestId(Integer rideRequestId) {
            // No range or null check; the value is taken as given and written back by toJson under
            // ride_request_id.
            this.rideRequestId = rideRequestId;
        }

        /**
         *
         * @return
         * The id
         */
        public Integer getId() {
            // Null when the reply had no id key.
            return id;
        }

        /**
         *
         * @param id
         * The id
         */
        public void setId(Integer id) {
            this.id = id;
        }

        /**
         *
         * @return
         * The orderId
         */
        public Integer getOrderId() {
            // Returns whatever was parsed or last set; nothing is looked up or computed.
            return orderId;
        }

        /**
         *
         * @param orderId
         * The order_id
         */
        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        /**
         *
         * @return
         * The rideRequestCreatedBy
         */
        public Integer getRideRequestCreatedBy() {
            return rideRequestCreatedBy;
        }

        /**
         *
         * @param rideRequestCreatedBy
         * The ride_request_created_by
         */
        public void setRideRequestCreatedBy(Integer rideRequestCreatedBy) {
            this.rideRequestCreatedBy = rideRequestCreatedBy;
        }

        /**
         *
         * @return
         * The driverId
         */
        public Integer getDriverId() {
            return driverId;
        }

        /**
         *
         * @param driverId
         * The driver_id
         */
        public void setDriverId(Integer driverId) {
            this.driverId = driverId;
        }

        /**
         *
         * @return
         * The customerId
         */
        public Integer getCustomerId() {
            // Callers that unbox this must null-check first.
            return customerId;
        }

        /**
         *
         * @param customerId
         * The customer_id
         */
        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        /**
         *
         * @return
         * The rideRequestSourceAddress
         */
        public String getRideRequestSourceAddress() {
            return rideRequestSourceAddress;
        }

        /**
         *
         * @param rideRequestSourceAddress
         * The ride_request_source_address
         */
        public void setRideRequestSourceAddress(String rideRequestSourceAddress) {
            this.rideRequestSourceAddress = rideRequestSourceAddress;
        }

        /**
         *
         * @return
         * The rideRequestSourceLatitude
         */
        public String getRideRequestSourceLatitude() {
            // Returns the text form; Double.parseDouble is still needed for coordinates.
            return rideRequestSourceLatitude;
        }

        /**
         *
         * @param rideRequestSourceLatitude
         * The ride_request_source_latitude
         */
        public void setRideRequestSourceLatitude(String rideRequestSourceLatitude) {
            this.rideRequestSourceLatitude = rideRequestSourceLatitude;
        }

        /**
         *
         * @return
         * The rideRequestSourceLongitude
         */
        public String getRideRequestSourceLongitude() {
            return rideRequestSourceLongitude;
        }

        /**
         *
         * @param rideRequestSourceLongitude
         * The ride_request_source_longitude
         */
        public void setRideRequestSourceLongitude(String rideRequestSourceLongitude) {
            this.rideRequestSourceLongitude = rideRequestSourceLongitude;
        }

        /**
         *
         * @return
         * The rideRequestDestinationAddress
         */
        public String getRideRequestDestinationAddress() {
            return rideRequestDestinationAddress;
        }

        /**
         *
         * @param rideRequestDestinationAddress
         * The ride_request_destination_address
         */
        public void setRideRequestDestinationAddress(String rideRequestDestinationAddress) {
            this.rideRequestDestinationAddress = rideRequestDestinationAddress;
        }

        /**
         *
         * @return
         * The rideRequestDestinationLatitude
         */
        public String getRideRequestDestinationLatitude() {
            return rideRequestDestinationLatitude;
        }

        /**
         *
         * @param rideRequestDestinationLatitude
         * The ride_request_destination_latitude
         */
        public void setRideRequestDestinationLatitude(String rideRequestDestinationLatitude) {
            this.rideRequestDestinationLatitude = rideRequestDestinationLatitude;
        }

        /**
         *
         * @return
         * The rideRequestDestinationLongitude
         */
        public String getRideRequestDestinationLongitude() {
            return rideRequestDestinationLongitude;
        }

        /**
         *
         * @param rideRequestDestinationLongitude
         * The ride_request_destination_longitude
         */
        public void setRideRequestDestinationLongitude(String rideRequestDestinationLongitude) {
            this.rideRequestDestinationLongitude = rideRequestDestinationLongitude;
        }

        /**
         *
         * @return
         * The rideRequestScheduledOn
         */
        public String getRideRequestScheduledOn() {
            return rideRequestScheduledOn;
        }

        /**
         *
         * @param rideRequestScheduledOn
         * The ride_request_scheduled_on
         */
        public void setRideRequestScheduledOn(String rideRequestScheduledOn) {
            this.rideRequestScheduledOn = rideRequestScheduledOn;
        }

        /**
         *
         * @return
         * The rideRequestStatus
         */
        public Integer getRideRequestStatus() {
            // Null when absent; compare with equals, not ==.
            return rideRequestStatus;
        }

        /**
         *
         * @param rideRequestStatus
         * The ride_request_status
         */
        public void setRideRequestStatus(Integer rideRequestStatus) {
            this.rideRequestStatus = rideRequestStatus;
        }

        /**
         *
         * @return
         * The createdAt
         */
        public String getCreatedAt() {
            return createdAt;
        }

        /**
         *
         * @param createdAt
         * The created_at
         */
        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /**
         *
         * @return
         * The updatedAt
         */
        public String getUpdatedAt() {
            return updatedAt;
        }

        /**
         *
         * @param updatedAt
         * The updated_at
         */
        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         *
         * @return
         * The rideRequestCompletedFromDriver
         */
        public Integer getRideRequestCompletedFromDriver() {
            return rideRequestCompletedFromDriver;
        }

        /**
         *
         * @param rideRequestCompletedFromDriver
         * The ride_request_completed_from_driver
         */
        public void setRideRequestCompletedFromDriver(Integer rideRequestCompletedFromDriver) {
            this.rideRequestCompletedFromDriver = rideRequestCompletedFromDriver;
        }

        /**
         *
         * @return
         * The rideRequestCompletedFromCustomer
         */
        public Integer getRideRequestCompletedFromCustomer() {
            return rideRequestCompletedFromCustomer;
        }

        /**
         *
         * @param rideRequestCompletedFromCustomer
         * The ride_request_completed_from_customer
         */
        public void setRideRequestCompletedFromCustomer(Integer rideRequestCompletedFromCustomer) {
            this.rideRequestCompletedFromCustomer = rideRequestCompletedFromCustomer;
        }

        /**
         *
         * @return
         * The rideRequestToken
         */
        public String getRideRequestToken() {
            return rideRequestToken;
        }

        /**
         *
         * @param rideRequestToken
         * The ride_request_token
         */
        public void setRideRequestToken(String rideRequestToken) {
            this.rideRequestToken = rideRequestToken;
        }

        /**
         *
         * @return
         * The orderDistance
         */
        public String getOrderDistance() {
            // Returns the raw text, not a number.
            return orderDistance;
        }

        /**
         *
         * @param orderDistance
         * The order_distance
         */
        public void setOrderDistance(String orderDistance) {
            this.orderDistance = orderDistance;
        }

        /**
         *
         * @return
         * The orderTotalAmount
         */
        public String getOrderTotalAmount() {
            // Returns text; new BigDecimal of the result gives an exact decimal amount.
            return orderTotalAmount;
        }

        /**
         *
         * @param orderTotalAmount
         * The order_total_amount
         */
        public void setOrderTotalAmount(String orderTotalAmount) {
            // Any text is accepted, including non-numeric text, which only fails when a caller
            // parses it.
            this.orderTotalAmount = orderTotalAmount;
        }

        /**
         *
         * @return
         * The orderTipAmount
         */
        public String getOrderTipAmount() {
            return orderTipAmount;
        }

        /**
         *
         * @param orderTipAmount
         * The order_tip_amount
         */
        public void setOrderTipAmount(String orderTipAmount) {
            this.orderTipAmount = orderTipAmount;
        }

        /**
         *
         * @return
         * The customerFirstName
         */
        public String getCustomerFirstName() {
            return customerFirstName;
        }

        /**
         *
         * @param customerFirstName
         * The customer_first_name
         */
        public void setCustomerFirstName(String customerFirstName) {
            this.customerFirstName = customerFirstName;
        }

        /**
         *
         * @return
         * The customerContact
         */
        public String getCustomerContact() {
            return customerContact;
        }

        /**
         *
         * @param customerContact
         * The customer_contact
         */
        public void setCustomerContact(String customerContact) {
            this.customerContact = customerContact;
        }

        /**
         *
         * @return
         * The orderType
         */
        public Integer getOrderType() {
            return orderType;
        }

        /**
         *
         * @param orderType
         * The order_type
         */
        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        /**
         *
         * @return
         * The orderPaymentStatus
         */
        public Integer getOrderPaymentStatus() {
            return orderPaymentStatus;
        }

        /**
         *
         * @param orderPaymentStatus
         * The order_payment_status
         */
        public void setOrderPaymentStatus(Integer orderPaymentStatus) {
            this.orderPaymentStatus = orderPaymentStatus;
        }

        /**
         *
         * @return
         * The clientId
         */
        public Integer getClientId() {
            return clientId;
        }

        /**
         *
         * @param clientId
         * The client_id
         */
        public void setClientId(Integer clientId) {
            this.clientId = clientId;
        }

        /**
         *
         * @return
         * The corporationId
         */
        public Integer getCorporationId() {
            return corporationId;
        }

        /**
         *
         * @param corporationId
         * The corporation_id
         */
        public void setCorporationId(Integer corporationId) {
            this.corporationId = corporationId;
        }

        /**
         *
         * @return
         * The customerName
         */
        public String getCustomerName() {
            return customerName;
        }

        /**
         *
         * @param customerName
         * The customer_name
         */
        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        /**
         *
         * @return
         * The customerTelephone
         */
        public String getCustomerTelephone() {
            return customerTelephone;
        }

        /**
         *
         * @param customerTelephone
         * The customer_telephone
         */
        public void setCustomerTelephone(String customerTelephone) {
            this.customerTelephone = customerTelephone;
        }

        /**
         *
         * @return
         * The couponsId
         */
        public Integer getCouponsId() {
            return couponsId;
        }

        /**
         *
         * @param couponsId
         * The coupons_id
         */
        public void setCouponsId(Integer couponsId) {
            this.couponsId = couponsId;
        }

        /**
         *
         * @return
         * The orderDriverName
         */
        public String getOrderDriverName() {
            return orderDriverName;
        }

        /**
         *
         * @param orderDriverName
         * The order_driver_name
         */
        public void setOrderDriverName(String orderDriverName) {
            this.orderDriverName = orderDriverName;
        }

        /**
         *
         * @return
         * The orderDriverImage
         */
        public String getOrderDriverImage() {
            return orderDriverImage;
        }

        /**
         *
         * @param orderDriverImage
         * The order_driver_image
         */
        public void setOrderDriverImage(String orderDriverImage) {
            this.orderDriverImage = orderDriverImage;
        }

        /**
         *
         * @return
         * The companyId
         */
        public Integer getCompanyId() {
            return companyId;
        }

        /**
         *
         * @param companyId
         * The company_id
         */
        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        /**
         *
         * @return
         * The agentId
         */
        public Integer getAgentId() {
            return agentId;
        }

        /**
         *
         * @param agentId
         * The agent_id
         */
        public void setAgentId(Integer agentId) {
            this.agentId = agentId;
        }

        /**
         *
         * @return
         * The orderCompanyName
         */
        public String getOrderCompanyName() {
            return orderCompanyName;
        }

        /**
         *
         * @param orderCompanyName
         * The order_company_name
         */
        public void setOrderCompanyName(String orderCompanyName) {
            this.orderCompanyName = orderCompanyName;
        }

        /**
         *
         * @return
         * The referalLocationId
         */
        public Integer getReferalLocationId() {
            return referalLocationId;
        }

        /**
         *
         * @param referalLocationId
         * The referal_location_id
         */
        public void setReferalLocationId(Integer referalLocationId) {
            this.referalLocationId = referalLocationId;
        }

        /**
         *
         * @return
         * The referalCompanyId
         */
        public Integer getReferalCompanyId() {
            return referalCompanyId;
        }

        /**
         *
         * @param referalCompanyId
         * The referal_company_id
         */
        public void setReferalCompanyId(Integer referalCompanyId) {
            this.referalCompanyId = referalCompanyId;
        }

        /**
         *
         * @return
         * The pickupLocation
         */
        public String getPickupLocation() {
            return pickupLocation;
        }

        /**
         *
         * @param pickupLocation
         * The pickup_location
         */
        public void setPickupLocation(String pickupLocation) {
            this.pickupLocation = pickupLocation;
        }

        /**
         *
         * @return
         * The dropLocation
         */
        public String getDropLocation() {
            return dropLocation;
        }

        /**
         *
         * @param dropLocation
         * The drop_location
         */
        public void setDropLocation(String dropLocation) {
            this.dropLocation = dropLocation;
        }

        /**
         *
         * @return
         * The pickupCordinates
         */
        public String getPickupCordinates() {
            return pickupCordinates;
        }

        /**
         *
         * @param pickupCordinates
         * The pickup_cordinates
         */
        public void setPickupCordinates(String pickupCordinates) {
            this.pickupCordinates = pickupCordinates;
        }

        /**
         *
         * @return
         * The dropCordinates
         */
        public String getDropCordinates() {
            return dropCordinates;
        }

        /**
         *
         * @param dropCordinates
         * The drop_cordinates
         */
        public void setDropCordinates(String dropCordinates) {
            this.dropCordinates = dropCordinates;
        }

        /**
         *
         * @return
         * The distance
         */
        public String getDistance() {
            // Returns the text exactly as received, with no unit conversion.
            return distance;
        }

        /**
         *
         * @param distance
         * The distance
         */
        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         *
         * @return
         * The distancevalue
         */
        public String getDistancevalue() {
            return distancevalue;
        }

        /**
         *
         * @param distancevalue
         * The distancevalue
         */
        public void setDistancevalue(String distancevalue) {
            this.distancevalue = distancevalue;
        }

        /**
         *
         * @return
         * The duration
         */
        public String getDuration() {
            return duration;
        }

        /**
         *
         * @param duration
         * The duration
         */
        public void setDuration(String duration) {
            this.duration = duration;
        }

        /**
         *
         * @return
         * The durationvalue
         */
        public String getDurationvalue() {
            return durationvalue;
        }

        /**
         *
         * @param durationvalue
         * The durationvalue
         */
        public void setDurationvalue(String durationvalue) {
            this.durationvalue = durationvalue;
        }

        /**
         *
         * @return
         * The orderFairAmount
         */
        public String getOrderFairAmount() {
            return orderFairAmount;
        }

        /**
         *
         * @param orderFairAmount
         * The order_fair_amount
         */
        public void setOrderFairAmount(String orderFairAmount) {
            this.orderFairAmount = orderFairAmount;
        }

        /**
         *
         * @return
         * The orderSubtotalAmount
         */
        public String getOrderSubtotalAmount() {
            return orderSubtotalAmount;
        }

        /**
         *
         * @param orderSubtotalAmount
         * The order_subtotal_amount
         */
        public void setOrderSubtotalAmount(String orderSubtotalAmount) {
            this.orderSubtotalAmount = orderSubtotalAmount;
        }

        /**
         *
         * @return
         * The orderTollChargeAmount
         */
        public String getOrderTollChargeAmount() {
            return orderTollChargeAmount;
        }

        /**
         *
         * @param orderTollChargeAmount
         * The order_toll_charge_amount
         */
        public void setOrderTollChargeAmount(String orderTollChargeAmount) {
            this.orderTollChargeAmount = orderTollChargeAmount;
        }

        /**
         *
         * @return
         * The orderWaitingTime
         */
        public String getOrderWaitingTime() {
            return orderWaitingTime;
        }

        /**
         *
         * @param orderWaitingTime
         * The order_waiting_time
         */
        public void setOrderWaitingTime(String orderWaitingTime) {
            this.orderWaitingTime = orderWaitingTime;
        }

        /**
         *
         * @return
         * The orderWaitingAmount
         */
        public String getOrderWaitingAmount() {
            return orderWaitingAmount;
        }

        /**
         *
         * @param orderWaitingAmount
         * The order_waiting_amount
         */
        public void setOrderWaitingAmount(String orderWaitingAmount) {
            this.orderWaitingAmount = orderWaitingAmount;
        }

        /**
         *
         * @return
         * The orderCouponAmount
         */
        public String getOrderCouponAmount() {
            return orderCouponAmount;
        }

        /**
         *
         * @param orderCouponAmount
         * The order_coupon_amount
         */
        public void setOrderCouponAmount(String orderCouponAmount) {
            this.orderCouponAmount = orderCouponAmount;
        }

        /**
         *
         * @return
         * The orderRevenueBillingStatus
         */
        public Integer getOrderRevenueBillingStatus() {
            return orderRevenueBillingStatus;
        }

        /**
         *
         * @param orderRevenueBillingStatus
         * The order_revenue_billing_status
         */
        public void setOrderRevenueBillingStatus(Integer orderRevenueBillingStatus) {
            this.orderRevenueBillingStatus = orderRevenueBillingStatus;
        }

        /**
         *
         * @return
         * The orderDatetime
         */
        public String getOrderDatetime() {
            return orderDatetime;
        }

        /**
         *
         * @param orderDatetime
         * The order_datetime
         */
        public void setOrderDatetime(String orderDatetime) {
            this.orderDatetime = orderDatetime;
        }

        /**
         *
         * @return
         * The vehicleType
         */
        public String getVehicleType() {
            return vehicleType;
        }

        /**
         *
         * @param vehicleType
         * The vehicle_type
         */
        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        /**
         *
         * @return
         * The orderVehicleMake
         */
        public String getOrderVehicleMake() {
            return orderVehicleMake;
        }

        /**
         *
         * @param orderVehicleMake
         * The order_vehicle_make
         */
        public void setOrderVehicleMake(String orderVehicleMake) {
            this.orderVehicleMake = orderVehicleMake;
        }

        /**
         *
         * @return
         * The orderVehicleModel
         */
        public String getOrderVehicleModel() {
            return orderVehicleModel;
        }

        /**
         *
         * @param orderVehicleModel
         * The order_vehicle_model
         */
        public void setOrderVehicleModel(String orderVehicleModel) {
            this.orderVehicleModel = orderVehicleModel;
        }

        /**
         *
         * @return
         * The orderVehicleColor
         */
        public String getOrderVehicleColor() {
            return orderVehicleColor;
        }

        /**
         *
         * @param orderVehicleColor
         * The order_vehicle_color
         */
        public void setOrderVehicleColor(String orderVehicleColor) {
            this.orderVehicleColor = orderVehicleColor;
        }

        /**
         *
         * @return
         * The orderVehicleYear
         */
        public String getOrderVehicleYear() {
            return orderVehicleYear;
        }

        /**
         *
         * @param orderVehicleYear
         * The order_vehicle_year
         */
        public void setOrderVehicleYear(String orderVehicleYear) {
            this.orderVehicleYear = orderVehicleYear;
        }

        /**
         *
         * @return
         * The orderVehicleSeatingCapacity
         */
        public String getOrderVehicleSeatingCapacity() {
            return orderVehicleSeatingCapacity;
        }

        /**
         *
         * @param orderVehicleSeatingCapacity
         * The order_vehicle_seating_capacity
         */
        public void setOrderVehicleSeatingCapacity(String orderVehicleSeatingCapacity) {
            this.orderVehicleSeatingCapacity = orderVehicleSeatingCapacity;
        }

        /**
         *
         * @return
         * The orderVehicleRegisteredNumber
         */
        public String getOrderVehicleRegisteredNumber() {
            return orderVehicleRegisteredNumber;
        }

        /**
         *
         * @param orderVehicleRegisteredNumber
         * The order_vehicle_registered_number
         */
        public void setOrderVehicleRegisteredNumber(String orderVehicleRegisteredNumber) {
            this.orderVehicleRegisteredNumber = orderVehicleRegisteredNumber;
        }

        /**
         *
         * @return
         * The paymentType
         */
        public String getPaymentType() {
            return paymentType;
        }

        /**
         *
         * @param paymentType
         * The payment_type
         */
        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        /**
         *
         * @return
         * The price
         */
        public String getPrice() {
            // Returns the stored text; no currency or rounding is applied.
            return price;
        }

        /**
         *
         * @param price
         * The price
         */
        public void setPrice(String price) {
            // No format check; the text set here is written back unchanged by toJson.
            this.price = price;
        }

        /**
         *
         * @return
         * The driverPayment
         */
        public String getDriverPayment() {
            return driverPayment;
        }

        /**
         *
         * @param driverPayment
         * The driver_payment
         */
        public void setDriverPayment(String driverPayment) {
            this.driverPayment = driverPayment;
        }

        /**
         *
         * @return
         * The companyPayment
         */
        public String getCompanyPayment() {
            return companyPayment;
        }

        /**
         *
         * @param companyPayment
         * The company_payment
         */
        public void setCompanyPayment(String companyPayment) {
            this.companyPayment = companyPayment;
        }

        /**
         *
         * @return
         * The adminPayment
         */
        public String getAdminPayment() {
            return adminPayment;
        }

        /**
         *
         * @param adminPayment
         * The admin_payment
         */
        public void setAdminPayment(String adminPayment) {
            this.adminPayment = adminPayment;
        }

        /**
         *
         * @return
         * The agentPayment
         */
        public String getAgentPayment() {
            return agentPayment;
        }

        /**
         *
         * @param agentPayment
         * The agent_payment
         */
        public void setAgentPayment(String agentPayment) {
            this.agentPayment = agentPayment;
        }

        /**
         *
         * @return
         * The referredFrom
         */
        public Integer getReferredFrom() {
            return referredFrom;
        }

        /**
         *
         * @param referredFrom
         * The referred_from
         */
        public void setReferredFrom(Integer referredFrom) {
            this.referredFrom = referredFrom;
        }

        /**
         *
         * @return
         * The flatRate
         */
        public String getFlatRate() {
            return flatRate;
        }

        /**
         *
         * @param flatRate
         * The flat_rate
         */
        public void setFlatRate(String flatRate) {
            this.flatRate = flatRate;
        }

        /**
         *
         * @return
         * The status
         */
        public Integer getStatus() {
            // Returns null if the status key was absent; check before unboxing.
            return status;
        }

        /**
         *
         * @param status
         * The status
         */
        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         *
         * @return
         * The orderDriverRatingIsAdded
         */
        public Integer getOrderDriverRatingIsAdded() {
            return orderDriverRatingIsAdded;
        }

        /**
         *
         * @param orderDriverRatingIsAdded
         * The order_driver_rating_is_added
         */
        public void setOrderDriverRatingIsAdded(Integer orderDriverRatingIsAdded) {
            this.orderDriverRatingIsAdded = orderDriverRatingIsAdded;
        }

        /**
         *
         * @return
         * The orderDriverRating
         */
        public Integer getOrderDriverRating() {
            // Returns the parsed whole number, or null.
            return orderDriverRating;
        }

        /**
         *
         * @param orderDriverRating
         * The order_driver_rating
         */
        public void setOrderDriverRating(Integer orderDriverRating) {
            // Any Integer is accepted, with no range check.
            this.orderDriverRating = orderDriverRating;
        }

        /**
         *
         * @return
         * The orderComment
         */
        public String getOrderComment() {
            return orderComment;
        }

        /**
         *
         * @param orderComment
         * The order_comment
         */
        public void setOrderComment(String orderComment) {
            this.orderComment = orderComment;
        }

        /**
         *
         * @return
         * The orderPerMileAmount
         */
        public String getOrderPerMileAmount() {
            return orderPerMileAmount;
        }

        /**
         *
         * @param orderPerMileAmount
         * The order_per_mile_amount
         */
        public void setOrderPerMileAmount(String orderPerMileAmount) {
            this.orderPerMileAmount = orderPerMileAmount;
        }

        /**
         *
         * @return
         * The orderPerMinuteAmount
         */
        public String getOrderPerMinuteAmount() {
            return orderPerMinuteAmount;
        }

        /**
         *
         * @param orderPerMinuteAmount
         * The order_per_minute_amount
         */
        public void setOrderPerMinuteAmount(String orderPerMinuteAmount) {
            this.orderPerMinuteAmount = orderPerMinuteAmount;
        }

        /**
         *
         * @return
         * The orderPerStopCount
         */
        public Integer getOrderPerStopCount() {
            // Returns null when absent; unboxing it for a multiplication throws
            // NullPointerException.
            return orderPerStopCount;
        }

        /**
         *
         * @param orderPerStopCount
         * The order_per_stop_count
         */
        public void setOrderPerStopCount(Integer orderPerStopCount) {
            this.orderPerStopCount = orderPerStopCount;
        }

        /**
         *
         * @return
         * The orderPerStopAmount
         */
        public String getOrderPerStopAmount() {
            return orderPerStopAmount;
        }

        /**
         *
         * @param orderPerStopAmount
         * The order_per_stop_amount
         */
        public void setOrderPerStopAmount(String orderPerStopAmount) {
            this.orderPerStopAmount = orderPerStopAmount;
        }

        /**
         *
         * @return
         * The orderOtherAmount
         */
        public String getOrderOtherAmount() {
            return orderOtherAmount;
        }

        /**
         *
         * @param orderOtherAmount
         * The order_other_amount
         */
        public void setOrderOtherAmount(String orderOtherAmount) {
            this.orderOtherAmount = orderOtherAmount;
        }

        /**
         *
         * @return
         * The orderCancellationAmount
         */
        public String getOrderCancellationAmount() {
            return orderCancellationAmount;
        }

        /**
         *
         * @param orderCancellationAmount
         * The order_cancellation_amount
         */
        public void setOrderCancellationAmount(String orderCancellationAmount) {
            this.orderCancellationAmount = orderCancellationAmount;
        }

        /**
         *
         * @return
         * The orderSytanexFeeIsAdded
         */
        public Integer getOrderSytanexFeeIsAdded() {
            // Returns the raw Integer; a null means the key was absent.
            return orderSytanexFeeIsAdded;
        }

        /**
         *
         * @param orderSytanexFeeIsAdded
         * The order_sytanex_fee_is_added
         */
        public void setOrderSytanexFeeIsAdded(Integer orderSytanexFeeIsAdded) {
            this.orderSytanexFeeIsAdded = orderSytanexFeeIsAdded;
        }

        /**
         *
         * @return
         * The orderSytanexFeeAmount
         */
        public String getOrderSytanexFeeAmount() {
            return orderSytanexFeeAmount;
        }

        /**
         *
         * @param orderSytanexFeeAmount
         * The order_sytanex_fee_amount
         */
        public void setOrderSytanexFeeAmount(String orderSytanexFeeAmount) {
            this.orderSytanexFeeAmount = orderSytanexFeeAmount;
        }

        /**
         *
         * @return
         * The orderRefferedAmount
         */
        public String getOrderRefferedAmount() {
            return orderRefferedAmount;
        }

        /**
         *
         * @param orderRefferedAmount
         * The order_reffered_amount
         */
        public void setOrderRefferedAmount(String orderRefferedAmount) {
            this.orderRefferedAmount = orderRefferedAmount;
        }

        /**
         *
         * @return
         * The orderUserStripeKeyId
         */
        public Integer getOrderUserStripeKeyId() {
            return orderUserStripeKeyId;
        }

        /**
         *
         * @param orderUserStripeKeyId
         * The order_user_stripe_key_id
         */
        public void setOrderUserStripeKeyId(Integer orderUserStripeKeyId) {
            this.orderUserStripeKeyId = orderUserStripeKeyId;
        }

        /**
         *
         * @return
         * The orderToAdminPaymentIsPaid
         */
        public Integer getOrderToAdminPaymentIsPaid() {
            return orderToAdminPaymentIsPaid;
        }

        /**
         *
         * @param orderToAdminPaymentIsPaid
         * The order_to_admin_payment_is_paid
         */
        public void setOrderToAdminPaymentIsPaid(Integer orderToAdminPaymentIsPaid) {
            this.orderToAdminPaymentIsPaid = orderToAdminPaymentIsPaid;
        }

        /**
         *
         * @return
         * The orderToAdminPaymentPaidOn
         */
        public String getOrderToAdminPaymentPaidOn() {
            return orderToAdminPaymentPaidOn;
        }

        /**
         *
         * @param orderToAdminPaymentPaidOn
         * The order_to_admin_payment_paid_on
         */
        public void setOrderToAdminPaymentPaidOn(String orderToAdminPaymentPaidOn) {
            this.orderToAdminPaymentPaidOn = orderToAdminPaymentPaidOn;
        }

        /**
         *
         * @return
         * The orderToAgentPaymentIsPaid
         */
        public Integer getOrderToAgentPaymentIsPaid() {
            return orderToAgentPaymentIsPaid;
        }

        /**
         *
         * @param orderToAgentPaymentIsPaid
         * The order_to_agent_payment_is_paid
         */
        public void setOrderToAgentPaymentIsPaid(Integer orderToAgentPaymentIsPaid) {
            this.orderToAgentPaymentIsPaid = orderToAgentPaymentIsPaid;
        }

        /**
         *
         * @return
         * The orderToAgentPaymentPaidOn
         */
        public String getOrderToAgentPaymentPaidOn() {
            return orderToAgentPaymentPaidOn;
        }

        /**
         *
         * @param orderToAgentPaymentPaidOn
         * The order_to_agent_payment_paid_on
         */
        public void setOrderToAgentPaymentPaidOn(String orderToAgentPaymentPaidOn) {
            this.orderToAgentPaymentPaidOn = orderToAgentPaymentPaidOn;
        }

        /**
         *
         * @return
         * The orderBillingIsCreated
         */
        public Integer getOrderBillingIsCreated() {
            return orderBillingIsCreated;
        }

        /**
         *
         * @param orderBillingIsCreated
         * The order_billing_is_created
         */
        public void setOrderBillingIsCreated(Integer orderBillingIsCreated) {
            this.orderBillingIsCreated = orderBillingIsCreated;
        }

        /**
         *
         * @return
         * The orderRideArrivedTime
         */
        public String getOrderRideArrivedTime() {
            return orderRideArrivedTime;
        }

        /**
         *
         * @param orderRideArrivedTime
         * The order_ride_arrived_time
         */
        public void setOrderRideArrivedTime(String orderRideArrivedTime) {
            this.orderRideArrivedTime = orderRideArrivedTime;
        }

        /**
         *
         * @return
         * The orderRideStartTime
         */
        public String getOrderRideStartTime() {
            return orderRideStartTime;
        }

        /**
         *
         * @param orderRideStartTime
         * The order_ride_start_time
         */
        public void setOrderRideStartTime(String orderRideStartTime) {
            this.orderRideStartTime = orderRideStartTime;
        }

        /**
         *
         * @return
         * The orderRideFinishTime
         */
        public String getOrderRideFinishTime() {
            // Returns unparsed time text.
            return orderRideFinishTime;
        }

        /**
         *
         * @param orderRideFinishTime
         * The order_ride_finish_time
         */
        public void setOrderRideFinishTime(String orderRideFinishTime) {
            this.orderRideFinishTime = orderRideFinishTime;
        }

        /**
         *
         * @return
         * The orderCorporationBillingIsCreated
         */
        public Integer getOrderCorporationBillingIsCreated() {
            return orderCorporationBillingIsCreated;
        }

        /**
         *
         * @param orderCorporationBillingIsCreated
         * The order_corporation_billing_is_created
         */
        public void setOrderCorporationBillingIsCreated(Integer orderCorporationBillingIsCreated) {
            this.orderCorporationBillingIsCreated = orderCorporationBillingIsCreated;
        }

        /**
         *
         * @return
         * The orderPaymentDate
         */
        public String getOrderPaymentDate() {
            return orderPaymentDate;
        }

        /**
         *
         * @param orderPaymentDate
         * The order_payment_date
         */
        public void setOrderPaymentDate(String orderPaymentDate) {
            this.orderPaymentDate = orderPaymentDate;
        }

        /**
         *
         * @return
         * The orderDriverBillingIsCreated
         */
        public Integer getOrderDriverBillingIsCreated() {
            return orderDriverBillingIsCreated;
        }

        /**
         *
         * @param orderDriverBillingIsCreated
         * The order_driver_billing_is_created
         */
        public void setOrderDriverBillingIsCreated(Integer orderDriverBillingIsCreated) {
            this.orderDriverBillingIsCreated = orderDriverBillingIsCreated;
        }

        /**
         *
         * @return
         * The fare
         */
        public String getFare() {
            // Returns the text as received.
            return fare;
        }

        /**
         *
         * @param fare
         * The fare
         */
        public void setFare(String fare) {
            this.fare = fare;
        }

        /**
         *
         * @return
         * The rideRequestToCustomerDistance
         */
        public String getRideRequestToCustomerDistance() {
            return rideRequestToCustomerDistance;
        }

        /**
         *
         * @param rideRequestToCustomerDistance
         * The ride_request_to_customer_distance
         */
        public void setRideRequestToCustomerDistance(String rideRequestToCustomerDistance) {
            this.rideRequestToCustomerDistance = rideRequestToCustomerDistance;
        }

        /**
         *
         * @return
         * The rideRequestToCustomerTime
         */
        public String getRideRequestToCustomerTime() {
            return rideRequestToCustomerTime;
        }

        /**
         *
         * @param rideRequestToCustomerTime
         * The ride_request_to_customer_time
         */
        public void setRideRequestToCustomerTime(String rideRequestToCustomerTime) {
            this.rideRequestToCustomerTime = rideRequestToCustomerTime;
        }

        /**
         *
         * @return
         * The rideRequestDistance
         */
        public String getRideRequestDistance() {
            return rideRequestDistance;
        }

        /**
         *
         * @param rideRequestDistance
         * The ride_request_distance
         */
        public void setRideRequestDistance(String rideRequestDistance) {
            this.rideRequestDistance = rideRequestDistance;
        }

        /**
         *
         * @return
         * The rideRequestTime
         */
        public String getRideRequestTime() {
            return rideRequestTime;
        }

        /**
         *
         * @param rideRequestTime
         * The ride_request_time
         */
        public void setRideRequestTime(String rideRequestTime) {
            this.rideRequestTime = rideRequestTime;
        }

        /**
         *
         * @return
         * The rideRequestAmount
         */
        public String getRideRequestAmount() {
            return rideRequestAmount;
        }

        /**
         *
         * @param rideRequestAmount
         * The ride_request_amount
         */
        public void setRideRequestAmount(String rideRequestAmount) {
            // Accepts any String, null included, and keeps it without parsing.
            this.rideRequestAmount = rideRequestAmount;
        }

    }

    /**
     * Inner class for the data object. Like RideDetails_, it holds only boxed values and
     * references, so absence reads as null.
     */
    public class Data {

        /**
         * Read separately from ride_details: nothing here makes rideDetails null when this is 0,
         * or non-null when it is not, so check both.
         */
        @SerializedName("have_rides")
        @Expose
        private Integer haveRides;
        /**
         * Gson builds a RideDetails_ here only when ride_details is a JSON object. JSON null or an
         * absent key leaves it null, and an array or a string there makes fromJson fail.
         */
        @SerializedName("ride_details")
        @Expose
        private RideDetails_ rideDetails;

        /**
         *
         * @return
         * The rideDetails
         */
        public RideDetails_ getRideDetails() {
            // Null-check the result before calling any RideDetails_ getter on it.
            return rideDetails;
        }

        /**
         *
         * @param rideDetails
         * The ride_details
         */
        public void setRideDetails(RideDetails_ rideDetails) {
            // Replaces the reference; the old RideDetails_ keeps its values but is no longer
            // reachable from this Data.
            this.rideDetails = rideDetails;
        }

        /**
         *
         * @return
         * The haveRides
         */
        public Integer getHaveRides() {
            // Boxed, so 0 and absent stay distinct: a 0 comes back as 0 and a missing key as null.
            return haveRides;
        }

        /**
         *
         * @param haveRides
         * The have_rides
         */
        public void setHaveRides(Integer haveRides) {
            // Not checked against rideDetails; keep the two consistent by hand when setting both.
            this.haveRides = haveRides;
        }

    }

}
