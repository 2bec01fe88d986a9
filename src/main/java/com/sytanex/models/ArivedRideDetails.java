/*
 * Maps one JSON document onto Java objects through Gson: an outer envelope with code, message and
 * a nested Data record, each field tied to one snake_case key by @SerializedName. Gson fills and
 * reads the fields by reflection, so the getters and setters take no part in parsing or writing
 * and serve only application code. No method checks, converts or derives a value; each getter
 * returns its field as stored, each setter overwrites just that field, and no two fields are kept
 * in step. Ids, counts and flags are boxed Integer, while amounts, coordinates, distances and
 * timestamps stay as String.
 */
package com.sytanex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArivedRideDetails {

    /**
     * Held as a String, so Gson's string adapter turns a JSON number such as 200 into the text
     * "200"; compare it with equals, because == on two String objects tests identity, not content.
     */
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Left null when the message key is absent or is JSON null; Gson ignores keys that no field
     * maps, so extra keys in the envelope do not fail the parse.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the data key is absent or JSON null; a JSON array or string under this key makes
     * Gson throw JsonSyntaxException, since Data can only be read from a JSON object.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Returns the field as stored, which is null if the parse found no code key.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Chained calls such as getData().getOrderId() throw NullPointerException when data was
     * absent, so test this result for null first.
     */
    public Data getData() {
        return data;
    }

    /**
     * Stores the given reference with no copy, so later setter calls made through either handle
     * change the same Data object.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code outside Gson must create it through an enclosing object, for
     * example details.new Data(); the hidden reference to that enclosing object is a synthetic
     * field, which Gson leaves out when writing JSON.
     */
    public class Data {

        /**
         * Integer fields such as this one accept a JSON number or a quoted numeric string like
         * "42"; a fractional value such as 4.5, or one past Integer.MAX_VALUE such as 3000000000,
         * makes Gson throw JsonSyntaxException and abandons the whole parse.
         */
        @SerializedName("ride_request_id")
        @Expose
        private Integer rideRequestId;
        /**
         * id, orderId and rideRequestId come from three different keys and nothing here derives
         * one from another, so a document with id 7 and no order_id leaves orderId null.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("order_id")
        @Expose
        private Integer orderId;
        @SerializedName("ride_request_created_by")
        @Expose
        private Integer rideRequestCreatedBy;
        /**
         * Unboxing an absent value, as in int d = data.getDriverId(), throws NullPointerException;
         * keep it as Integer or check for null before use.
         */
        @SerializedName("driver_id")
        @Expose
        private Integer driverId;
        @SerializedName("customer_id")
        @Expose
        private Integer customerId;
        /**
         * Address text is stored exactly as sent, with no trimming or length check.
         */
        @SerializedName("ride_request_source_address")
        @Expose
        private String rideRequestSourceAddress;
        /**
         * Coordinates arrive as text; a JSON number 12.345 is stored as "12.345", so arithmetic
         * needs Double.parseDouble, which throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        @SerializedName("ride_request_source_latitude")
        @Expose
        private String rideRequestSourceLatitude;
        @SerializedName("ride_request_source_longitude")
        @Expose
        private String rideRequestSourceLongitude;
        /**
         * Destination address and coordinates use the same String types as the source fields; no
         * distance between the two points is computed here, so the distance fields further down
         * hold only what the JSON sent.
         */
        @SerializedName("ride_request_destination_address")
        @Expose
        private String rideRequestDestinationAddress;
        @SerializedName("ride_request_destination_latitude")
        @Expose
        private String rideRequestDestinationLatitude;
        @SerializedName("ride_request_destination_longitude")
        @Expose
        private String rideRequestDestinationLongitude;
        /**
         * Timestamps such as this one are kept as the raw JSON text with no format check, so
         * whatever parses them has to match the format the JSON actually uses.
         */
        @SerializedName("ride_request_scheduled_on")
        @Expose
        private String rideRequestScheduledOn;
        /**
         * A bare Integer: no constant or enum in this class names its values, and no method here
         * moves it from one status to another.
         */
        @SerializedName("ride_request_status")
        @Expose
        private Integer rideRequestStatus;
        /**
         * createdAt and updatedAt are read as sent; nothing here checks that updatedAt is not
         * earlier than createdAt.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        /**
         * The two completion keys are separate fields, so one can hold a value while the other is
         * null; any test for completion on both sides has to read both.
         */
        @SerializedName("ride_request_completed_from_driver")
        @Expose
        private Integer rideRequestCompletedFromDriver;
        @SerializedName("ride_request_completed_from_customer")
        @Expose
        private Integer rideRequestCompletedFromCustomer;
        /**
         * Kept as text; nothing here checks its length or content before it is stored.
         */
        @SerializedName("ride_request_token")
        @Expose
        private String rideRequestToken;
        /**
         * Amount and distance keys like this one are String; Gson also accepts a JSON boolean here
         * and stores "true" or "false", while a JSON object or array under the key fails the
         * parse.
         */
        @SerializedName("order_distance")
        @Expose
        private String orderDistance;
        /**
         * For money arithmetic, new BigDecimal(getOrderTotalAmount()) keeps "12.50" exact where a
         * double can round; that constructor throws NullPointerException on null and
         * NumberFormatException on text such as "n/a".
         */
        @SerializedName("order_total_amount")
        @Expose
        private String orderTotalAmount;
        @SerializedName("order_tip_amount")
        @Expose
        private String orderTipAmount;
        /**
         * customerFirstName and customerName come from separate keys and are not filled from each
         * other, so either may be null while the other holds text.
         */
        @SerializedName("customer_first_name")
        @Expose
        private String customerFirstName;
        /**
         * customerContact and customerTelephone are likewise separate fields; a caller wanting one
         * phone value must pick an order of preference itself.
         */
        @SerializedName("customer_contact")
        @Expose
        private String customerContact;
        /**
         * An Integer, while vehicleType further down is a String, so the two type values cannot be
         * compared directly.
         */
        @SerializedName("order_type")
        @Expose
        private Integer orderType;
        @SerializedName("order_payment_status")
        @Expose
        private Integer orderPaymentStatus;
        @SerializedName("client_id")
        @Expose
        private Integer clientId;
        @SerializedName("corporation_id")
        @Expose
        private Integer corporationId;
        @SerializedName("customer_name")
        @Expose
        private String customerName;
        @SerializedName("customer_telephone")
        @Expose
        private String customerTelephone;
        /**
         * Null here means the key was absent or JSON null, which is a different state from a value
         * of 0; code that treats both as no coupon has to check for each.
         */
        @SerializedName("coupons_id")
        @Expose
        private Integer couponsId;
        @SerializedName("order_driver_name")
        @Expose
        private String orderDriverName;
        /**
         * Stored as given; nothing here checks its form.
         */
        @SerializedName("order_driver_image")
        @Expose
        private String orderDriverImage;
        @SerializedName("company_id")
        @Expose
        private Integer companyId;
        @SerializedName("agent_id")
        @Expose
        private Integer agentId;
        @SerializedName("order_company_name")
        @Expose
        private String orderCompanyName;
        @SerializedName("referal_location_id")
        @Expose
        private Integer referalLocationId;
        @SerializedName("referal_company_id")
        @Expose
        private Integer referalCompanyId;
        /**
         * pickupLocation and pickupCordinates are independent keys; no method here splits or
         * parses the coordinate text, so reading a latitude out of it is left to the caller.
         */
        @SerializedName("pickup_location")
        @Expose
        private String pickupLocation;
        @SerializedName("drop_location")
        @Expose
        private String dropLocation;
        @SerializedName("pickup_cordinates")
        @Expose
        private String pickupCordinates;
        @SerializedName("drop_cordinates")
        @Expose
        private String dropCordinates;
        /**
         * distance, distancevalue, duration and durationvalue are four separate Strings; this
         * class does not relate the plain and value forms, so each must be read on its own.
         */
        @SerializedName("distance")
        @Expose
        private String distance;
        @SerializedName("distancevalue")
        @Expose
        private String distancevalue;
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("durationvalue")
        @Expose
        private String durationvalue;
        @SerializedName("order_fair_amount")
        @Expose
        private String orderFairAmount;
        /**
         * No total is computed from the parts: orderTotalAmount, orderSubtotalAmount and the toll,
         * waiting, coupon, other and cancellation amounts each come straight from their own keys,
         * so they add up only if the JSON made them add up.
         */
        @SerializedName("order_subtotal_amount")
        @Expose
        private String orderSubtotalAmount;
        @SerializedName("order_toll_charge_amount")
        @Expose
        private String orderTollChargeAmount;
        /**
         * Waiting time is text with no unit fixed in this code; parse it before comparing two
         * values, since "9" sorts after "10" as a String.
         */
        @SerializedName("order_waiting_time")
        @Expose
        private String orderWaitingTime;
        @SerializedName("order_waiting_amount")
        @Expose
        private String orderWaitingAmount;
        @SerializedName("order_coupon_amount")
        @Expose
        private String orderCouponAmount;
        /**
         * Another bare Integer status; guard against null before switching on it, since a switch
         * on a null Integer throws NullPointerException.
         */
        @SerializedName("order_revenue_billing_status")
        @Expose
        private Integer orderRevenueBillingStatus;
        @SerializedName("order_datetime")
        @Expose
        private String orderDatetime;
        @SerializedName("vehicle_type")
        @Expose
        private String vehicleType;
        @SerializedName("order_vehicle_make")
        @Expose
        private String orderVehicleMake;
        @SerializedName("order_vehicle_model")
        @Expose
        private String orderVehicleModel;
        @SerializedName("order_vehicle_color")
        @Expose
        private String orderVehicleColor;
        /**
         * Year and seating capacity are text even when numeric; Integer.parseInt("4") gives 4,
         * while parseInt throws NumberFormatException on text such as "4.0".
         */
        @SerializedName("order_vehicle_year")
        @Expose
        private String orderVehicleYear;
        @SerializedName("order_vehicle_seating_capacity")
        @Expose
        private String orderVehicleSeatingCapacity;
        @SerializedName("order_vehicle_registered_number")
        @Expose
        private String orderVehicleRegisteredNumber;
        /**
         * A String, so matching it with equals is case-sensitive: "Card" and "card" are different
         * values.
         */
        @SerializedName("payment_type")
        @Expose
        private String paymentType;
        /**
         * price, driverPayment, companyPayment, adminPayment and agentPayment are independent
         * Strings; nothing here checks that the four shares sum to price, so a price of "20" with
         * shares "15" and "4" is stored unchanged.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("driver_payment")
        @Expose
        private String driverPayment;
        @SerializedName("company_payment")
        @Expose
        private String companyPayment;
        @SerializedName("admin_payment")
        @Expose
        private String adminPayment;
        @SerializedName("agent_payment")
        @Expose
        private String agentPayment;
        /**
         * An Integer, unlike the String fields around it, so a non-numeric value under
         * referred_from fails the parse.
         */
        @SerializedName("referred_from")
        @Expose
        private Integer referredFrom;
        /**
         * Kept as text even though it sits among amounts; whether it holds a number is not checked
         * here.
         */
        @SerializedName("flat_rate")
        @Expose
        private String flatRate;
        /**
         * status, rideRequestStatus and orderPaymentStatus are three separate keys; setting one
         * never changes another.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        /**
         * Flag-like values such as this one, order_sytanex_fee_is_added and the
         * *_billing_is_created keys are Integer, not boolean. A JSON true/false in these keys
         * makes Gson fail the parse. Tests should compare with the number, and guard against null
         * first.
         */
        @SerializedName("order_driver_rating_is_added")
        @Expose
        private Integer orderDriverRatingIsAdded;
        /**
         * A fractional rating such as 4.5 in the JSON cannot fit this Integer and makes the whole
         * parse fail, not just this field.
         */
        @SerializedName("order_driver_rating")
        @Expose
        private Integer orderDriverRating;
        /**
         * Free text; null when the key is absent, so string methods on it need a null check.
         */
        @SerializedName("order_comment")
        @Expose
        private String orderComment;
        @SerializedName("order_per_mile_amount")
        @Expose
        private String orderPerMileAmount;
        @SerializedName("order_per_minute_amount")
        @Expose
        private String orderPerMinuteAmount;
        /**
         * The count is an Integer but orderPerStopAmount is a String, so a per-stop total needs a
         * null check on both and a parse of the amount; count 3 with amount "2.50" gives 7.50.
         */
        @SerializedName("order_per_stop_count")
        @Expose
        private Integer orderPerStopCount;
        @SerializedName("order_per_stop_amount")
        @Expose
        private String orderPerStopAmount;
        @SerializedName("order_other_amount")
        @Expose
        private String orderOtherAmount;
        @SerializedName("order_cancellation_amount")
        @Expose
        private String orderCancellationAmount;
        @SerializedName("order_sytanex_fee_is_added")
        @Expose
        private Integer orderSytanexFeeIsAdded;
        /**
         * Amount text kept apart from its Integer flag above, so the amount may be present while
         * the flag is null or 0.
         */
        @SerializedName("order_sytanex_fee_amount")
        @Expose
        private String orderSytanexFeeAmount;
        @SerializedName("order_reffered_amount")
        @Expose
        private String orderRefferedAmount;
        /**
         * An Integer despite the word key in its name, so a non-numeric string under this JSON key
         * fails the parse.
         */
        @SerializedName("order_user_stripe_key_id")
        @Expose
        private Integer orderUserStripeKeyId;
        /**
         * The is-paid flag and the paid-on text come from separate keys, so a flag without a date,
         * or a date without a flag, is stored just as received.
         */
        @SerializedName("order_to_admin_payment_is_paid")
        @Expose
        private Integer orderToAdminPaymentIsPaid;
        @SerializedName("order_to_admin_payment_paid_on")
        @Expose
        private String orderToAdminPaymentPaidOn;
        /**
         * Same pairing as the admin payment fields: orderToAgentPaymentIsPaid and
         * orderToAgentPaymentPaidOn are read and stored independently.
         */
        @SerializedName("order_to_agent_payment_is_paid")
        @Expose
        private Integer orderToAgentPaymentIsPaid;
        @SerializedName("order_to_agent_payment_paid_on")
        @Expose
        private String orderToAgentPaymentPaidOn;
        @SerializedName("order_billing_is_created")
        @Expose
        private Integer orderBillingIsCreated;
        /**
         * Arrived, start and finish times are three independent Strings; nothing here checks their
         * order, and an elapsed time can only be had after parsing two of them with one format.
         */
        @SerializedName("order_ride_arrived_time")
        @Expose
        private String orderRideArrivedTime;
        @SerializedName("order_ride_start_time")
        @Expose
        private String orderRideStartTime;
        @SerializedName("order_ride_finish_time")
        @Expose
        private String orderRideFinishTime;
        @SerializedName("order_corporation_billing_is_created")
        @Expose
        private Integer orderCorporationBillingIsCreated;
        /**
         * Payment date text, separate from the two paid-on fields; no method keeps them equal.
         */
        @SerializedName("order_payment_date")
        @Expose
        private String orderPaymentDate;
        @SerializedName("order_driver_billing_is_created")
        @Expose
        private Integer orderDriverBillingIsCreated;
        /**
         * fare, price, orderFairAmount and rideRequestAmount are four distinct keys held as four
         * Strings; this class does not pick one over the others.
         */
        @SerializedName("fare")
        @Expose
        private String fare;
        /**
         * These ride-request distance and time keys are kept apart from orderDistance and
         * distance, so the three distance fields may all hold different text for one document.
         */
        @SerializedName("ride_request_to_customer_distance")
        @Expose
        private String rideRequestToCustomerDistance;
        @SerializedName("ride_request_to_customer_time")
        @Expose
        private String rideRequestToCustomerTime;
        @SerializedName("ride_request_distance")
        @Expose
        private String rideRequestDistance;
        @SerializedName("ride_request_time")
        @Expose
        private String rideRequestTime;
        @SerializedName("ride_request_amount")
        @Expose
        private String rideRequestAmount;

        /**
         * Returns the boxed value as stored, possibly null; no default is put in its place.
         */
        public Integer getRideRequestId() {
            return rideRequestId;
        }

        /**
         * Accepts null, which clears the value; with Gson's default settings a null field is left
         * out of the JSON when the object is written back.
         */
        public void setRideRequestId(Integer rideRequestId) {
            this.rideRequestId = rideRequestId;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public Integer getRideRequestCreatedBy() {
            return rideRequestCreatedBy;
        }

        public void setRideRequestCreatedBy(Integer rideRequestCreatedBy) {
            this.rideRequestCreatedBy = rideRequestCreatedBy;
        }

        public Integer getDriverId() {
            return driverId;
        }

        public void setDriverId(Integer driverId) {
            this.driverId = driverId;
        }

        public Integer getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public String getRideRequestSourceAddress() {
            return rideRequestSourceAddress;
        }

        public void setRideRequestSourceAddress(String rideRequestSourceAddress) {
            this.rideRequestSourceAddress = rideRequestSourceAddress;
        }

        public String getRideRequestSourceLatitude() {
            return rideRequestSourceLatitude;
        }

        public void setRideRequestSourceLatitude(String rideRequestSourceLatitude) {
            this.rideRequestSourceLatitude = rideRequestSourceLatitude;
        }

        public String getRideRequestSourceLongitude() {
            return rideRequestSourceLongitude;
        }

        public void setRideRequestSourceLongitude(String rideRequestSourceLongitude) {
            this.rideRequestSourceLongitude = rideRequestSourceLongitude;
        }

        public String getRideRequestDestinationAddress() {
            return rideRequestDestinationAddress;
        }

        public void setRideRequestDestinationAddress(String rideRequestDestinationAddress) {
            this.rideRequestDestinationAddress = rideRequestDestinationAddress;
        }

        public String getRideRequestDestinationLatitude() {
            return rideRequestDestinationLatitude;
        }

        public void setRideRequestDestinationLatitude(String rideRequestDestinationLatitude) {
            this.rideRequestDestinationLatitude = rideRequestDestinationLatitude;
        }

        public String getRideRequestDestinationLongitude() {
            return rideRequestDestinationLongitude;
        }

        public void setRideRequestDestinationLongitude(String rideRequestDestinationLongitude) {
            this.rideRequestDestinationLongitude = rideRequestDestinationLongitude;
        }

        public String getRideRequestScheduledOn() {
            return rideRequestScheduledOn;
        }

        public void setRideRequestScheduledOn(String rideRequestScheduledOn) {
            this.rideRequestScheduledOn = rideRequestScheduledOn;
        }

        public Integer getRideRequestStatus() {
            return rideRequestStatus;
        }

        public void setRideRequestStatus(Integer rideRequestStatus) {
            this.rideRequestStatus = rideRequestStatus;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Integer getRideRequestCompletedFromDriver() {
            return rideRequestCompletedFromDriver;
        }

        public void setRideRequestCompletedFromDriver(Integer rideRequestCompletedFromDriver) {
            this.rideRequestCompletedFromDriver = rideRequestCompletedFromDriver;
        }

        public Integer getRideRequestCompletedFromCustomer() {
            return rideRequestCompletedFromCustomer;
        }

        public void setRideRequestCompletedFromCustomer(Integer rideRequestCompletedFromCustomer) {
            this.rideRequestCompletedFromCustomer = rideRequestCompletedFromCustomer;
        }

        public String getRideRequestToken() {
            return rideRequestToken;
        }

        public void setRideRequestToken(String rideRequestToken) {
            this.rideRequestToken = rideRequestToken;
        }

        public String getOrderDistance() {
            return orderDistance;
        }

        public void setOrderDistance(String orderDistance) {
            this.orderDistance = orderDistance;
        }

        public String getOrderTotalAmount() {
            return orderTotalAmount;
        }

        public void setOrderTotalAmount(String orderTotalAmount) {
            this.orderTotalAmount = orderTotalAmount;
        }

        public String getOrderTipAmount() {
            return orderTipAmount;
        }

        public void setOrderTipAmount(String orderTipAmount) {
            this.orderTipAmount = orderTipAmount;
        }

        public String getCustomerFirstName() {
            return customerFirstName;
        }

        public void setCustomerFirstName(String customerFirstName) {
            this.customerFirstName = customerFirstName;
        }

        public String getCustomerContact() {
            return customerContact;
        }

        public void setCustomerContact(String customerContact) {
            this.customerContact = customerContact;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public Integer getOrderPaymentStatus() {
            return orderPaymentStatus;
        }

        public void setOrderPaymentStatus(Integer orderPaymentStatus) {
            this.orderPaymentStatus = orderPaymentStatus;
        }

        public Integer getClientId() {
            return clientId;
        }

        public void setClientId(Integer clientId) {
            this.clientId = clientId;
        }

        public Integer getCorporationId() {
            return corporationId;
        }

        public void setCorporationId(Integer corporationId) {
            this.corporationId = corporationId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerTelephone() {
            return customerTelephone;
        }

        public void setCustomerTelephone(String customerTelephone) {
            this.customerTelephone = customerTelephone;
        }

        public Integer getCouponsId() {
            return couponsId;
        }

        public void setCouponsId(Integer couponsId) {
            this.couponsId = couponsId;
        }

        public String getOrderDriverName() {
            return orderDriverName;
        }

        public void setOrderDriverName(String orderDriverName) {
            this.orderDriverName = orderDriverName;
        }

        public String getOrderDriverImage() {
            return orderDriverImage;
        }

        public void setOrderDriverImage(String orderDriverImage) {
            this.orderDriverImage = orderDriverImage;
        }

        public Integer getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        public Integer getAgentId() {
            return agentId;
        }

        public void setAgentId(Integer agentId) {
            this.agentId = agentId;
        }

        public String getOrderCompanyName() {
            return orderCompanyName;
        }

        public void setOrderCompanyName(String orderCompanyName) {
            this.orderCompanyName = orderCompanyName;
        }

        public Integer getReferalLocationId() {
            return referalLocationId;
        }

        public void setReferalLocationId(Integer referalLocationId) {
            this.referalLocationId = referalLocationId;
        }

        public Integer getReferalCompanyId() {
            return referalCompanyId;
        }

        public void setReferalCompanyId(Integer referalCompanyId) {
            this.referalCompanyId = referalCompanyId;
        }

        public String getPickupLocation() {
            return pickupLocation;
        }

        public void setPickupLocation(String pickupLocation) {
            this.pickupLocation = pickupLocation;
        }

        public String getDropLocation() {
            return dropLocation;
        }

        public void setDropLocation(String dropLocation) {
            this.dropLocation = dropLocation;
        }

        public String getPickupCordinates() {
            return pickupCordinates;
        }

        public void setPickupCordinates(String pickupCordinates) {
            this.pickupCordinates = pickupCordinates;
        }

        public String getDropCordinates() {
            return dropCordinates;
        }

        public void setDropCordinates(String dropCordinates) {
            this.dropCordinates = dropCordinates;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistancevalue() {
            return distancevalue;
        }

        public void setDistancevalue(String distancevalue) {
            this.distancevalue = distancevalue;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDurationvalue() {
            return durationvalue;
        }

        public void setDurationvalue(String durationvalue) {
            this.durationvalue = durationvalue;
        }

        public String getOrderFairAmount() {
            return orderFairAmount;
        }

        public void setOrderFairAmount(String orderFairAmount) {
            this.orderFairAmount = orderFairAmount;
        }

        public String getOrderSubtotalAmount() {
            return orderSubtotalAmount;
        }

        public void setOrderSubtotalAmount(String orderSubtotalAmount) {
            this.orderSubtotalAmount = orderSubtotalAmount;
        }

        public String getOrderTollChargeAmount() {
            return orderTollChargeAmount;
        }

        public void setOrderTollChargeAmount(String orderTollChargeAmount) {
            this.orderTollChargeAmount = orderTollChargeAmount;
        }

        public String getOrderWaitingTime() {
            return orderWaitingTime;
        }

        public void setOrderWaitingTime(String orderWaitingTime) {
            this.orderWaitingTime = orderWaitingTime;
        }

        public String getOrderWaitingAmount() {
            return orderWaitingAmount;
        }

        public void setOrderWaitingAmount(String orderWaitingAmount) {
            this.orderWaitingAmount = orderWaitingAmount;
        }

        public String getOrderCouponAmount() {
            return orderCouponAmount;
        }

        public void setOrderCouponAmount(String orderCouponAmount) {
            this.orderCouponAmount = orderCouponAmount;
        }

        public Integer getOrderRevenueBillingStatus() {
            return orderRevenueBillingStatus;
        }

        public void setOrderRevenueBillingStatus(Integer orderRevenueBillingStatus) {
            this.orderRevenueBillingStatus = orderRevenueBillingStatus;
        }

        public String getOrderDatetime() {
            return orderDatetime;
        }

        public void setOrderDatetime(String orderDatetime) {
            this.orderDatetime = orderDatetime;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getOrderVehicleMake() {
            return orderVehicleMake;
        }

        public void setOrderVehicleMake(String orderVehicleMake) {
            this.orderVehicleMake = orderVehicleMake;
        }

        public String getOrderVehicleModel() {
            return orderVehicleModel;
        }

        public void setOrderVehicleModel(String orderVehicleModel) {
            this.orderVehicleModel = orderVehicleModel;
        }

        public String getOrderVehicleColor() {
            return orderVehicleColor;
        }

        public void setOrderVehicleColor(String orderVehicleColor) {
            this.orderVehicleColor = orderVehicleColor;
        }

        public String getOrderVehicleYear() {
            return orderVehicleYear;
        }

        public void setOrderVehicleYear(String orderVehicleYear) {
            this.orderVehicleYear = orderVehicleYear;
        }

        public String getOrderVehicleSeatingCapacity() {
            return orderVehicleSeatingCapacity;
        }

        public void setOrderVehicleSeatingCapacity(String orderVehicleSeatingCapacity) {
            this.orderVehicleSeatingCapacity = orderVehicleSeatingCapacity;
        }

        public String getOrderVehicleRegisteredNumber() {
            return orderVehicleRegisteredNumber;
        }

        public void setOrderVehicleRegisteredNumber(String orderVehicleRegisteredNumber) {
            this.orderVehicleRegisteredNumber = orderVehicleRegisteredNumber;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDriverPayment() {
            return driverPayment;
        }

        public void setDriverPayment(String driverPayment) {
            this.driverPayment = driverPayment;
        }

        public String getCompanyPayment() {
            return companyPayment;
        }

        public void setCompanyPayment(String companyPayment) {
            this.companyPayment = companyPayment;
        }

        public String getAdminPayment() {
            return adminPayment;
        }

        public void setAdminPayment(String adminPayment) {
            this.adminPayment = adminPayment;
        }

        public String getAgentPayment() {
            return agentPayment;
        }

        public void setAgentPayment(String agentPayment) {
            this.agentPayment = agentPayment;
        }

        public Integer getReferredFrom() {
            return referredFrom;
        }

        public void setReferredFrom(Integer referredFrom) {
            this.referredFrom = referredFrom;
        }

        public String getFlatRate() {
            return flatRate;
        }

        public void setFlatRate(String flatRate) {
            this.flatRate = flatRate;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getOrderDriverRatingIsAdded() {
            return orderDriverRatingIsAdded;
        }

        public void setOrderDriverRatingIsAdded(Integer orderDriverRatingIsAdded) {
            this.orderDriverRatingIsAdded = orderDriverRatingIsAdded;
        }

        public Integer getOrderDriverRating() {
            return orderDriverRating;
        }

        public void setOrderDriverRating(Integer orderDriverRating) {
            this.orderDriverRating = orderDriverRating;
        }

        public String getOrderComment() {
            return orderComment;
        }

        public void setOrderComment(String orderComment) {
            this.orderComment = orderComment;
        }

        public String getOrderPerMileAmount() {
            return orderPerMileAmount;
        }

        public void setOrderPerMileAmount(String orderPerMileAmount) {
            this.orderPerMileAmount = orderPerMileAmount;
        }

        public String getOrderPerMinuteAmount() {
            return orderPerMinuteAmount;
        }

        public void setOrderPerMinuteAmount(String orderPerMinuteAmount) {
            this.orderPerMinuteAmount = orderPerMinuteAmount;
        }

        public Integer getOrderPerStopCount() {
            return orderPerStopCount;
        }

        public void setOrderPerStopCount(Integer orderPerStopCount) {
            this.orderPerStopCount = orderPerStopCount;
        }

        public String getOrderPerStopAmount() {
            return orderPerStopAmount;
        }

        public void setOrderPerStopAmount(String orderPerStopAmount) {
            this.orderPerStopAmount = orderPerStopAmount;
        }

        public String getOrderOtherAmount() {
            return orderOtherAmount;
        }

        public void setOrderOtherAmount(String orderOtherAmount) {
            this.orderOtherAmount = orderOtherAmount;
        }

        public String getOrderCancellationAmount() {
            return orderCancellationAmount;
        }

        public void setOrderCancellationAmount(String orderCancellationAmount) {
            this.orderCancellationAmount = orderCancellationAmount;
        }

        public Integer getOrderSytanexFeeIsAdded() {
            return orderSytanexFeeIsAdded;
        }

        public void setOrderSytanexFeeIsAdded(Integer orderSytanexFeeIsAdded) {
            this.orderSytanexFeeIsAdded = orderSytanexFeeIsAdded;
        }

        public String getOrderSytanexFeeAmount() {
            return orderSytanexFeeAmount;
        }

        public void setOrderSytanexFeeAmount(String orderSytanexFeeAmount) {
            this.orderSytanexFeeAmount = orderSytanexFeeAmount;
        }

        public String getOrderRefferedAmount() {
            return orderRefferedAmount;
        }

        public void setOrderRefferedAmount(String orderRefferedAmount) {
            this.orderRefferedAmount = orderRefferedAmount;
        }

        public Integer getOrderUserStripeKeyId() {
            return orderUserStripeKeyId;
        }

        public void setOrderUserStripeKeyId(Integer orderUserStripeKeyId) {
            this.orderUserStripeKeyId = orderUserStripeKeyId;
        }

        /**
         * Comparing two boxed values with == works by identity, which matches equal numbers only
         * inside Integer's cached range of -128 to 127, so compare with equals or after unboxing a
         * checked value.
         */
        public Integer getOrderToAdminPaymentIsPaid() {
            return orderToAdminPaymentIsPaid;
        }

        public void setOrderToAdminPaymentIsPaid(Integer orderToAdminPaymentIsPaid) {
            this.orderToAdminPaymentIsPaid = orderToAdminPaymentIsPaid;
        }

        public String getOrderToAdminPaymentPaidOn() {
            return orderToAdminPaymentPaidOn;
        }

        public void setOrderToAdminPaymentPaidOn(String orderToAdminPaymentPaidOn) {
            this.orderToAdminPaymentPaidOn = orderToAdminPaymentPaidOn;
        }

        public Integer getOrderToAgentPaymentIsPaid() {
            return orderToAgentPaymentIsPaid;
        }

        public void setOrderToAgentPaymentIsPaid(Integer orderToAgentPaymentIsPaid) {
            this.orderToAgentPaymentIsPaid = orderToAgentPaymentIsPaid;
        }

        public String getOrderToAgentPaymentPaidOn() {
            return orderToAgentPaymentPaidOn;
        }

        public void setOrderToAgentPaymentPaidOn(String orderToAgentPaymentPaidOn) {
            this.orderToAgentPaymentPaidOn = orderToAgentPaymentPaidOn;
        }

        public Integer getOrderBillingIsCreated() {
            return orderBillingIsCreated;
        }

        public void setOrderBillingIsCreated(Integer orderBillingIsCreated) {
            this.orderBillingIsCreated = orderBillingIsCreated;
        }

        public String getOrderRideArrivedTime() {
            return orderRideArrivedTime;
        }

        public void setOrderRideArrivedTime(String orderRideArrivedTime) {
            this.orderRideArrivedTime = orderRideArrivedTime;
        }

        public String getOrderRideStartTime() {
            return orderRideStartTime;
        }

        public void setOrderRideStartTime(String orderRideStartTime) {
            this.orderRideStartTime = orderRideStartTime;
        }

        public String getOrderRideFinishTime() {
            return orderRideFinishTime;
        }

        public void setOrderRideFinishTime(String orderRideFinishTime) {
            this.orderRideFinishTime = orderRideFinishTime;
        }

        public Integer getOrderCorporationBillingIsCreated() {
            return orderCorporationBillingIsCreated;
        }

        public void setOrderCorporationBillingIsCreated(Integer orderCorporationBillingIsCreated) {
            this.orderCorporationBillingIsCreated = orderCorporationBillingIsCreated;
        }

        public String getOrderPaymentDate() {
            return orderPaymentDate;
        }

        public void setOrderPaymentDate(String orderPaymentDate) {
            this.orderPaymentDate = orderPaymentDate;
        }

        public Integer getOrderDriverBillingIsCreated() {
            return orderDriverBillingIsCreated;
        }

        public void setOrderDriverBillingIsCreated(Integer orderDriverBillingIsCreated) {
            this.orderDriverBillingIsCreated = orderDriverBillingIsCreated;
        }

        /**
         * Returns the raw fare text, or null when the key was absent; no formatting such as a
         * currency sign is added.
         */
        public String getFare() {
            return fare;
        }

        public void setFare(String fare) {
            this.fare = fare;
        }

        public String getRideRequestToCustomerDistance() {
            return rideRequestToCustomerDistance;
        }

        public void setRideRequestToCustomerDistance(String rideRequestToCustomerDistance) {
            this.rideRequestToCustomerDistance = rideRequestToCustomerDistance;
        }

        public String getRideRequestToCustomerTime() {
            return rideRequestToCustomerTime;
        }

        public void setRideRequestToCustomerTime(String rideRequestToCustomerTime) {
            this.rideRequestToCustomerTime = rideRequestToCustomerTime;
        }

        public String getRideRequestDistance() {
            return rideRequestDistance;
        }

        public void setRideRequestDistance(String rideRequestDistance) {
            this.rideRequestDistance = rideRequestDistance;
        }

        public String getRideRequestTime() {
            return rideRequestTime;
        }

        public void setRideRequestTime(String rideRequestTime) {
            this.rideRequestTime = rideRequestTime;
        }

        /**
         * Like the other amount getters this hands back text; parse it before summing with other
         * amounts, since "2" + "3" on Strings gives "23".
         */
        public String getRideRequestAmount() {
            return rideRequestAmount;
        }

        /**
         * Replaces only this field; rideRequestDistance and rideRequestTime keep their values.
         */
        public void setRideRequestAmount(String rideRequestAmount) {
            this.rideRequestAmount = rideRequestAmount;
        }

    }
}
