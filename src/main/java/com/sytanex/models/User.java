/*
 * Data holder for a user record that puts account, driver, vehicle, company-location and position
 * details in one flat class. Fields are package-private and have no constructor or initialisers,
 * so unset ints read 0 and unset strings read null. Every field has a getter, but only five have
 * setters: user_token, first_name, last_name, user_profile_image_url and status. Timestamps,
 * coordinates, year, seating capacity and rating are held as strings, which leaves any parsing to
 * callers.
 */
package com.sytanex.models;

public class User {

    int id;
    int user_id;
    /**
     * created_at, updated_at and user_created are strings, not Date as in TaxiCompany, so no date
     * format is enforced here.
     */
    String name, email, password, remember_token, created_at, updated_at;


    /**
     * These ints default to 0 when never set, so this class alone cannot tell a 0 id from a
     * missing one.
     */
    int company_id, vehicle_id, vehicle_type, driver_id, driver_status, vehicle_status, company_location_id, location_id, address_id, status;

    String device_token;

    /**
     * make, model, color and year sit beside vehicle_make, vehicle_model, vehicle_color and
     * vehicle_year as separate fields. Nothing here copies one into the other, so each getter
     * returns only its own field.
     */
    String company_name, make, model, color, year, registered_number, vehicle_insurance;

    /**
     * user_first_name is kept apart from first_name, and setFirst_name changes only first_name.
     */
    String user_first_name, user_contact;

    String first_name, last_name, driver_licence, driver_licence_number, profile_url, mobile;

    /**
     * These flags are held as ints, and this class gives their values no meaning.
     */
    int user_document_is_added;

    int driver_is_approved;

    int driver_approved_by;

    String company_location_email, company_location_telephone;

    /**
     * Percentages are whole numbers, so a fractional share cannot be stored here.
     */
    int driver_percentage, company_percentage;

    String user_token;

    String user_created;

    String vehicle_make, vehicle_model, vehicle_created, vehicle_year, vehicle_color, vehicle_seating_capacity;

    /**
     * seating_capacity and vehicle_seating_capacity, like user_profile_image_url and profile_url,
     * are independent pairs.
     */
    String user_profile_image_url, user_licence_url, vehicle_insurance_url, seating_capacity;

    String driver_rating;

    /**
     * Coordinates are strings, so callers must parse them before any numeric use, for example with
     * Double.parseDouble.
     */
    String latitude, longitude;



    public String getUser_created()
    {
        return user_created;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getRemember_token() {
        return remember_token;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getVehicle_id() {
        return vehicle_id;
    }

    public String getVehicle_make() {
        return vehicle_make;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public String getVehicle_created() {
        return vehicle_created;
    }

    public String getVehicle_year() {
        return vehicle_year;
    }

    public String getVehicle_color() {
        return vehicle_color;
    }

    public String getVehicle_seating_capacity() {
        return vehicle_seating_capacity;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public int getVehicle_type() {
        return vehicle_type;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getColor() {
        return color;
    }

    public String getYear() {
        return year;
    }

    public String getRegistered_number() {
        return registered_number;
    }

    public String getVehicle_insurance() {
        return vehicle_insurance;
    }

    public int getVehicle_status() {
        return vehicle_status;
    }

    public int getDriver_status() {
        return driver_status;
    }

    public int getCompany_location_id() {
        return company_location_id;
    }

    public String getUser_first_name() {
        return user_first_name;
    }

    public String getUser_contact() {
        return user_contact;
    }

    public int getLocation_id() {
        return location_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getDriver_licence() {
        return driver_licence;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public int getAddress_id() {
        return address_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDevice_token() {
        return device_token;
    }

    public String getDriver_licence_number() {
        return driver_licence_number;
    }

    public int getStatus() {
        return status;
    }

    public int getDriver_percentage() {
        return driver_percentage;
    }

    public int getCompany_percentage() {
        return company_percentage;
    }

    public int getDriver_is_approved() {
        return driver_is_approved;
    }

    public int getDriver_approved_by() {
        return driver_approved_by;
    }

    public String getCompany_location_email() {
        return company_location_email;
    }

    public String getCompany_location_telephone() {
        return company_location_telephone;
    }

    public String getUser_token() {
        return user_token;
    }

    /**
     * Replaces the stored token with no check, so passing null clears it.
     */
    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public int getUser_document_is_added() {
        return user_document_is_added;
    }

    public String getUser_profile_image_url() {
        return user_profile_image_url;
    }

    public String getUser_licence_url() {
        return user_licence_url;
    }

    public String getVehicle_insurance_url() {
        return vehicle_insurance_url;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    /**
     * Writes last_name, the field read by getLast_name, though its name drops the underscore the
     * other accessors use.
     */
    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public void setUser_profile_image_url(String user_profile_image_url) {
        this.user_profile_image_url = user_profile_image_url;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Overwrites status only, while driver_status and vehicle_status stay as they were.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getSeating_capacity() {
        return seating_capacity;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getDriver_rating() {
        return driver_rating;
    }

    public String getLongitude() {
        return longitude;
    }
}
