/*
 * Holds one sales office as code, display name and company, the same three columns as the
 * provider's salesoffice table; accessors store and return the strings unchanged, with no checks.
 */
package com.example.rworld.entities;

public class Salesoffice {
    private String sales_office;
    private  String salesoffice_name;
    private String company;
    public String getSales_office() {
        return sales_office;
    }

    public void setSales_office(String sales_office) {
        this.sales_office = sales_office;
    }

    public String getSalesoffice_name() { return salesoffice_name;    }

    public void setSalesoffice_name(String salesoffice_name) {
        this.salesoffice_name = salesoffice_name;
    }
    public String getCompany() { return company;    }

    public void setCompany(String company) {
        this.company = company;
    }
}
