/*
 * Minimal employee record with a code, a name and a type code. Each starts as an empty string, so
 * the getters return "" rather than null before any setter runs.
 */
package com.eltera.data;

public class Emp
{

    String Emp_code = "", Emp_name = "",EmpTypeCode = "";

    public String getEmp_code()
    {
        return Emp_code;
    }

    public void setEmp_code(String emp_code)
    {
        Emp_code = emp_code;
    }

    public String getEmp_name()
    {
        return Emp_name;
    }

    public void setEmp_name(String emp_name)
    {
        Emp_name = emp_name;
    }

    public String getEmpTypeCode()
    {
        return EmpTypeCode;
    }

    public void setEmpTypeCode(String empTypeCode)
    {
        EmpTypeCode = empTypeCode;
    }
}
