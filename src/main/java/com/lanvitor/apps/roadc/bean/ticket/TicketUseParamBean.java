/*
 * Collects the values for using a ticket: ticket id, user name, card and id card numbers, bank
 * name and phone, each with a setter. invoice and vehicle_license start as empty strings rather
 * than null and have only getters, so code here never changes them.
 */
package com.lanvitor.apps.roadc.bean.ticket;

public class TicketUseParamBean {
    private String ticket_id;
    private String user_name;
    private String card_number;
    private String idcard_number;
    private String bank_name;
    private String phone;
    /**
     * Initialized at declaration so the getter returns a non-null string even when nothing sets
     * the field.
     */
    private String invoice = "";
    private String vehicle_license = "";

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public void setIdcard_number(String idcard_number) {
        this.idcard_number = idcard_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getVehicle_license() {
        return vehicle_license;
    }
}
