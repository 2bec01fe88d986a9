/*
 * Holds one ride record as a mutable bean. Values sit in package-private fields, and nearly all of
 * them have a one-line getter and setter; no method validates, converts or derives anything. The
 * fields form two groups, one for a ride request and one for an order, and both live on the same
 * instance. A caller fills in whichever group its source provides and leaves the rest at Java
 * defaults. Amounts, distances, durations, timestamps and order coordinates are strings,
 * identifiers and status codes are ints, and the ride request's endpoints are doubles.
 */
package com.sytanex.models;

/**
 * There is no declared constructor, so a new instance starts with every int at 0, every double at
 * 0.0 and every String at null until a setter runs. Because equals, hashCode and toString are not
 * overridden, two records holding identical values still compare unequal.
 */
public class UserRide {
    // ride_request
    int ride_request_id,id,ride_request_created_by,driver_id,customer_id;
    /**
     * The text address and the numeric coordinates on the next line are set independently, so
     * changing one never updates the other.
     */
    String ride_request_source_address;
    /**
     * An unset coordinate reads as 0.0, which is also a real position, so callers cannot use 0.0
     * to tell that a value is missing.
     */
    double ride_request_source_latitude,ride_request_source_longitude;
    String ride_request_destination_address;
    double ride_request_destination_latitude,ride_request_destination_longitude;
    /**
     * The schedule is kept as the raw string the caller supplied, and nothing here parses it or
     * checks its format.
     */
    String ride_request_scheduled_on;
    /**
     * This status code is stored as given, and a fresh instance reports 0.
     */
    int ride_request_status;
    /**
     * No setter touches these timestamps, so updated_at changes only when setUpdated_at is called
     * explicitly.
     */
    String created_at,updated_at;
    String customer_first_name,customer_contact;
    /**
     * The distance and time to the customer are kept apart from the trip's own distance and time
     * on the next line.
     */
    String ride_request_to_customer_distance,ride_request_to_customer_time;
    /**
     * These numeric-looking values are strings and may be null. Callers that parse them, for
     * example turning "12.50" into 12.5, must handle null and malformed text themselves.
     */
    String ride_request_distance,ride_request_time,ride_request_amount;

    // orders
    int order_id;
    /**
     * The order's distance and amounts are independent of the ride request's distance and amount
     * above. Setting one group does not fill in the other.
     */
    String order_distance,order_total_amount,order_subtotal_amount;
    /**
     * The order type is stored as an int code with a default of 0.
     */
    int order_type;
    /**
     * The payment status is an int code held separately from both status fields.
     */
    int order_payment_status;
    /**
     * client_id is an int kept alongside customer_id, and the two are set independently.
     */
    int client_id;
    String customer_name,customer_telephone;
    /**
     * company_id defaults to 0 like the other int identifiers.
     */
    int company_id;
    /**
     * Unlike the other identifiers, referal_location_id is held as a String, so an unset value is
     * null rather than 0.
     */
    String referal_location_id;
    String pickup_location,drop_location;
    String pick_address,drop_address;
    /**
     * Each order endpoint is a single string, unlike the separate latitude and longitude doubles
     * of the ride request. Splitting it into two numbers is left to callers.
     */
    String pickup_cordinates,drop_cordinates;
    /**
     * distance and distancevalue are two separate strings, and neither is derived from the other
     * or from order_distance.
     */
    String distance,distancevalue;
    /**
     * duration and durationvalue are set independently, in the same way as the distance pair.
     */
    String duration,durationvalue;
    String price;
    /**
     * These payment strings are not checked against price. For example, a price of "20" with
     * payments "15" and "3" is accepted as is.
     */
    String driver_payment,company_payment;
    String referred_from,flat_rate;
    /**
     * status is separate from ride_request_status, so setting one leaves the other unchanged.
     */
    int status;
    String vehicle_type;

    /**
     * The getter refers to a field declared further down, which Java allows because the methods
     * can see every field of the class.
     */
    public String getOrder_tip_amount() {
        return order_tip_amount;
    }

    public void setOrder_tip_amount(String order_tip_amount) {
        this.order_tip_amount = order_tip_amount;
    }

    public String getOrder_per_stop_amount() {
        return order_per_stop_amount;
    }

    public void setOrder_per_stop_amount(String order_per_stop_amount) {
        this.order_per_stop_amount = order_per_stop_amount;
    }

    /**
     * The payment type and order time are plain strings, stored without any parsing.
     */
    String payment_type,order_datetime;
    /**
     * Each fare component is stored on its own. No method sums them into order_total_amount or
     * order_subtotal_amount, so the totals hold only what was set.
     */
    String order_fair_amount,order_toll_charge_amount,order_waiting_amount,order_coupon_amount;
    /**
     * The waiting time is an int while the waiting amount is a string. The unit of the time is not
     * fixed here.
     */
    int order_waiting_time;
    String order_tip_amount,order_per_stop_amount;

    public String getVehicle_type() {
        return vehicle_type;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getFlat_rate() {
        return flat_rate;
    }

    public int getRide_request_id() {
        return ride_request_id;
    }

    public int getId() {
        return id;
    }

    public int getRide_request_created_by() {
        return ride_request_created_by;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getRide_request_source_address() {
        return ride_request_source_address;
    }

    public double getRide_request_source_latitude() {
        return ride_request_source_latitude;
    }

    public double getRide_request_source_longitude() {
        return ride_request_source_longitude;
    }

    public String getRide_request_destination_address() {
        return ride_request_destination_address;
    }

    public double getRide_request_destination_latitude() {
        return ride_request_destination_latitude;
    }

    public double getRide_request_destination_longitude() {
        return ride_request_destination_longitude;
    }

    public String getRide_request_scheduled_on() {
        return ride_request_scheduled_on;
    }

    public int getRide_request_status() {
        return ride_request_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getCustomer_first_name() {
        return customer_first_name;
    }

    public String getCustomer_contact() {
        return customer_contact;
    }

    public String getRide_request_to_customer_distance() {
        return ride_request_to_customer_distance;
    }

    public String getRide_request_to_customer_time() {
        return ride_request_to_customer_time;
    }

    public String getRide_request_distance() {
        return ride_request_distance;
    }

    public String getRide_request_time() {
        return ride_request_time;
    }

    public String getRide_request_amount() {
        return ride_request_amount;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_distance() {
        return order_distance;
    }

    public String getOrder_total_amount() {
        return order_total_amount;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getOrder_payment_status() {
        return order_payment_status;
    }

    public int getClient_id() {
        return client_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_telephone() {
        return customer_telephone;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getReferal_location_id() {
        return referal_location_id;
    }

    public String getPickup_location() {
        return pickup_location;
    }

    public String getDrop_location() {
        return drop_location;
    }

    public String getPickup_cordinates() {
        return pickup_cordinates;
    }

    public String getDrop_cordinates() {
        return drop_cordinates;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistancevalue() {
        return distancevalue;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationvalue() {
        return durationvalue;
    }

    public String getOrder_fair_amount() {
        return order_fair_amount;
    }

    public String getOrder_toll_charge_amount() {
        return order_toll_charge_amount;
    }

    public int getOrder_waiting_time() {
        return order_waiting_time;
    }

    public String getOrder_waiting_amount() {
        return order_waiting_amount;
    }

    public String getOrder_coupon_amount() {
        return order_coupon_amount;
    }

    public String getOrder_datetime() {
        return order_datetime;
    }

    public String getPrice() {
        return price;
    }

    public String getDriver_payment() {
        return driver_payment;
    }

    public String getCompany_payment() {
        return company_payment;
    }

    public String getReferred_from() {
        return referred_from;
    }

    /**
     * setStatus writes only status and does not touch ride_request_status or order_payment_status.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Like every setter here, this stores its argument exactly as given, with no range check.
     */
    public void setRide_request_id(int ride_request_id) {
        this.ride_request_id = ride_request_id;
    }

    /**
     * id, ride_request_id and order_id are three distinct fields, so each one must be set
     * separately.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setRide_request_created_by(int ride_request_created_by) {
        this.ride_request_created_by = ride_request_created_by;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * A null or empty address is stored as is, and the getter then returns that same value.
     */
    public void setRide_request_source_address(String ride_request_source_address) {
        this.ride_request_source_address = ride_request_source_address;
    }

    /**
     * Any double is accepted, including NaN or a value outside the -90 to 90 range of a latitude.
     */
    public void setRide_request_source_latitude(double ride_request_source_latitude) {
        this.ride_request_source_latitude = ride_request_source_latitude;
    }

    public void setRide_request_source_longitude(double ride_request_source_longitude) {
        this.ride_request_source_longitude = ride_request_source_longitude;
    }

    public void setRide_request_destination_address(String ride_request_destination_address) {
        this.ride_request_destination_address = ride_request_destination_address;
    }

    public void setRide_request_destination_latitude(double ride_request_destination_latitude) {
        this.ride_request_destination_latitude = ride_request_destination_latitude;
    }

    public void setRide_request_destination_longitude(double ride_request_destination_longitude) {
        this.ride_request_destination_longitude = ride_request_destination_longitude;
    }

    public void setRide_request_scheduled_on(String ride_request_scheduled_on) {
        this.ride_request_scheduled_on = ride_request_scheduled_on;
    }

    public void setRide_request_status(int ride_request_status) {
        this.ride_request_status = ride_request_status;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setCustomer_first_name(String customer_first_name) {
        this.customer_first_name = customer_first_name;
    }

    public void setCustomer_contact(String customer_contact) {
        this.customer_contact = customer_contact;
    }

    public void setRide_request_to_customer_distance(String ride_request_to_customer_distance) {
        this.ride_request_to_customer_distance = ride_request_to_customer_distance;
    }

    public void setRide_request_to_customer_time(String ride_request_to_customer_time) {
        this.ride_request_to_customer_time = ride_request_to_customer_time;
    }

    public void setRide_request_distance(String ride_request_distance) {
        this.ride_request_distance = ride_request_distance;
    }

    public void setRide_request_time(String ride_request_time) {
        this.ride_request_time = ride_request_time;
    }

    public void setRide_request_amount(String ride_request_amount) {
        this.ride_request_amount = ride_request_amount;
    }

    /**
     * The order id defaults to 0 when unset, so an id of 0 cannot be told apart from a missing
     * order.
     */
    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_distance(String order_distance) {
        this.order_distance = order_distance;
    }

    public void setOrder_total_amount(String order_total_amount) {
        this.order_total_amount = order_total_amount;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setOrder_payment_status(int order_payment_status) {
        this.order_payment_status = order_payment_status;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_telephone(String customer_telephone) {
        this.customer_telephone = customer_telephone;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setReferal_location_id(String referal_location_id) {
        this.referal_location_id = referal_location_id;
    }

    public void setPickup_location(String pickup_location) {
        this.pickup_location = pickup_location;
    }

    public void setDrop_location(String drop_location) {
        this.drop_location = drop_location;
    }

    /**
     * The coordinate string is stored without checking that it holds two numbers or any separator.
     */
    public void setPickup_cordinates(String pickup_cordinates) {
        this.pickup_cordinates = pickup_cordinates;
    }

    public void setDrop_cordinates(String drop_cordinates) {
        this.drop_cordinates = drop_cordinates;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistancevalue(String distancevalue) {
        this.distancevalue = distancevalue;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationvalue(String durationvalue) {
        this.durationvalue = durationvalue;
    }

    public void setOrder_fair_amount(String order_fair_amount) {
        this.order_fair_amount = order_fair_amount;
    }

    public void setOrder_toll_charge_amount(String order_toll_charge_amount) {
        this.order_toll_charge_amount = order_toll_charge_amount;
    }

    /**
     * Negative values pass through unchanged, since no range is enforced.
     */
    public void setOrder_waiting_time(int order_waiting_time) {
        this.order_waiting_time = order_waiting_time;
    }

    public void setOrder_waiting_amount(String order_waiting_amount) {
        this.order_waiting_amount = order_waiting_amount;
    }

    public void setOrder_coupon_amount(String order_coupon_amount) {
        this.order_coupon_amount = order_coupon_amount;
    }

    public void setOrder_datetime(String order_datetime) {
        this.order_datetime = order_datetime;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDriver_payment(String driver_payment) {
        this.driver_payment = driver_payment;
    }

    public void setCompany_payment(String company_payment) {
        this.company_payment = company_payment;
    }

    public void setReferred_from(String referred_from) {
        this.referred_from = referred_from;
    }

    public void setFlat_rate(String flat_rate) {
        this.flat_rate = flat_rate;
    }

    /**
     * The subtotal pair sits at the end of the class but belongs with the order amounts declared
     * near the top.
     */
    public String getOrder_subtotal_amount() {
        return order_subtotal_amount;
    }

    public void setOrder_subtotal_amount(String order_subtotal_amount) {
        this.order_subtotal_amount = order_subtotal_amount;
    }
}
