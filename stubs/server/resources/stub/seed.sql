-- Data of the web service stand-in: the company's regions, depots, area sales offices (ASO),
-- employees of each role with their logins, dealers (resellers log in with a '#' login) and items.
CREATE TABLE app_version (version INT);
INSERT INTO app_version VALUES (52);

CREATE TABLE region (code VARCHAR(10) PRIMARY KEY, name VARCHAR(60));
INSERT INTO region VALUES ('R01', 'South'), ('R02', 'West');

CREATE TABLE depot (id INT PRIMARY KEY, code VARCHAR(10), name VARCHAR(60), region_code VARCHAR(10));
INSERT INTO depot VALUES (1, 'D101', 'Bangalore', 'R01'), (2, 'D102', 'Chennai', 'R01'), (3, 'D201', 'Pune', 'R02');

CREATE TABLE aso (code VARCHAR(10) PRIMARY KEY, name VARCHAR(60), depot_id INT);
INSERT INTO aso VALUES ('A1011', 'Bangalore North', 1), ('A1012', 'Bangalore South', 1),
  ('A1021', 'Chennai Central', 2), ('A2011', 'Pune City', 3);

CREATE TABLE employee (id INT PRIMARY KEY, login VARCHAR(40) UNIQUE, password VARCHAR(40), name VARCHAR(60),
  type VARCHAR(5), aso_code VARCHAR(10), territory VARCHAR(40), region_code VARCHAR(10), depot_id INT,
  email VARCHAR(80), manager_id INT, active BOOLEAN);
INSERT INTO employee VALUES
  (1, 'knh01', 'nh@123', 'Arvind Rao', 'KNH', NULL, '', NULL, NULL, 'arvind.rao@fieldsales.example', NULL, TRUE),
  (2, 'krh01', 'rh@123', 'Meena Iyer', 'KRH', NULL, '', 'R01', NULL, 'meena.iyer@fieldsales.example', 1, TRUE),
  (3, 'abm01', 'abm@123', 'Suresh Kumar', 'ABM', 'A1011', 'Bangalore', 'R01', 1, 'suresh.kumar@fieldsales.example', 2, TRUE),
  (4, 'abo01', 'abo@123', 'Ravi Shankar', 'ABO', 'A1011', 'Yelahanka', 'R01', 1, 'ravi.shankar@fieldsales.example', 3, TRUE),
  (5, 'abo02', 'abo@456', 'Lakshmi Devi', 'ABO', 'A1021', 'T Nagar', 'R01', 2, 'lakshmi.devi@fieldsales.example', 3, TRUE),
  (6, 'kam01', 'kam@123', 'Farhan Ali', 'KAM', NULL, '', 'R02', 3, 'farhan.ali@fieldsales.example', 7, TRUE),
  (7, 'dgm01', 'dgm@123', 'Prakash Joshi', 'DGM', NULL, '', 'R02', NULL, 'prakash.joshi@fieldsales.example', 1, TRUE),
  (8, 'abo03', 'abo@789', 'Old Account', 'ABO', 'A2011', 'Kothrud', 'R02', 3, 'old.account@fieldsales.example', 3, FALSE);

CREATE TABLE dealer (id INT PRIMARY KEY, code VARCHAR(20), name VARCHAR(80), type VARCHAR(20), aso_code VARCHAR(10),
  login VARCHAR(40), password VARCHAR(40), email VARCHAR(80), contact_person VARCHAR(60), phone VARCHAR(20),
  address VARCHAR(120), latlong VARCHAR(40), active BOOLEAN);
INSERT INTO dealer VALUES
  (101, 'C100101', 'Sri Balaji Furnishings', 'Dealer', 'A1011', '#C100101', 'dl@123', 'balaji@shop.example', 'Venkatesh', '9845000101', '12 MG Road, Yelahanka', '13.1007,77.5963', TRUE),
  (102, 'C100102', 'Comfort Home Store', 'Dealer', 'A1011', '#C100102', 'dl@456', 'comfort@shop.example', 'Anitha', '9845000102', '4 Bellary Road, Hebbal', '13.0358,77.5970', TRUE),
  (103, 'C100103', 'Sleepwell Corner', 'Franchise', 'A1012', '#C100103', 'dl@789', 'corner@shop.example', 'Girish', '9845000103', '88 Jayanagar 4th Block', '12.9250,77.5938', TRUE),
  (104, 'C100201', 'Marina Mattress House', 'Dealer', 'A1021', '#C100201', 'dl@321', 'marina@shop.example', 'Karthik', '9840000201', '7 Usman Road, T Nagar', '13.0418,80.2341', TRUE),
  (105, 'C200101', 'Deccan Beds', 'Dealer', 'A2011', '#C200101', 'dl@654', 'deccan@shop.example', 'Sachin', '9822000101', '21 FC Road, Pune', '18.5204,73.8567', FALSE);

CREATE TABLE item (id INT PRIMARY KEY, code VARCHAR(20), name VARCHAR(80), variant VARCHAR(40), variant_code VARCHAR(20),
  group_code VARCHAR(20), hierarchy VARCHAR(40));
INSERT INTO item VALUES
  (1, 'M-SPR-01', 'Spring Classic', '72x36x6', 'V01', 'MAT', 'MATTRESS-SPRING'),
  (2, 'M-SPR-02', 'Spring Classic', '78x60x8', 'V02', 'MAT', 'MATTRESS-SPRING'),
  (3, 'M-COI-01', 'Coir Ortho', '72x36x4', 'V03', 'MAT', 'MATTRESS-COIR'),
  (4, 'P-FIB-01', 'Fibre Pillow', '27x17', 'V04', 'PIL', 'PILLOW-FIBRE'),
  (5, 'F-SOF-01', 'Sofa Cum Bed', '3 seater', 'V05', 'FUR', 'FURNITURE-SOFA');

CREATE TABLE login_log (login VARCHAR(40), device VARCHAR(80), imei VARCHAR(40), version VARCHAR(10),
  success BOOLEAN, at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

CREATE TABLE password_request (login VARCHAR(40), mail VARCHAR(80), at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

-- Sales figures shared by the report areas. Dates count from the day the server starts, so that
-- "this month" (and the months before it) always hold data: m0 is the first day of this month.
CREATE TABLE invoice (no VARCHAR(20) PRIMARY KEY, inv_date DATE, dealer_code VARCHAR(20), amount DECIMAL(12,2),
  due_date DATE, paid DECIMAL(12,2));
CREATE TABLE sale (invoice_no VARCHAR(20), inv_date DATE, dealer_code VARCHAR(20), item_code VARCHAR(20), qty INT,
  amount DECIMAL(12,2));
CREATE TABLE target (dealer_code VARCHAR(20), yr INT, mon INT, group_code VARCHAR(20), qty INT, amount DECIMAL(12,2));
CREATE TABLE collection (dealer_code VARCHAR(20), coll_date DATE, amount DECIMAL(12,2), mode VARCHAR(20));
SET @m0 = DATE_TRUNC('MONTH', CURRENT_DATE);
INSERT INTO sale VALUES
  ('INV1001', @m0, 'C100101', 'M-SPR-01', 4, 40000), ('INV1001', @m0, 'C100101', 'P-FIB-01', 10, 5000),
  ('INV1002', @m0, 'C100102', 'M-COI-01', 3, 18000), ('INV1003', @m0, 'C100201', 'M-SPR-02', 2, 30000),
  ('INV0901', DATEADD('MONTH', -1, @m0), 'C100101', 'M-SPR-02', 1, 15000),
  ('INV0902', DATEADD('MONTH', -1, @m0), 'C100103', 'F-SOF-01', 2, 50000),
  ('INV0801', DATEADD('MONTH', -2, @m0), 'C100102', 'M-SPR-01', 6, 60000),
  ('INV0001', DATEADD('YEAR', -1, @m0), 'C100101', 'M-SPR-01', 3, 30000);
INSERT INTO invoice SELECT invoice_no, MIN(inv_date), MIN(dealer_code), SUM(amount), DATEADD('DAY', 30, MIN(inv_date)), 0
  FROM sale GROUP BY invoice_no;
UPDATE invoice SET paid = 15000 WHERE no = 'INV0901';
UPDATE invoice SET paid = amount WHERE no = 'INV0001';
INSERT INTO target VALUES
  ('C100101', YEAR(@m0), MONTH(@m0), 'MAT', 5, 50000), ('C100101', YEAR(@m0), MONTH(@m0), 'PIL', 10, 6000),
  ('C100102', YEAR(@m0), MONTH(@m0), 'MAT', 4, 25000), ('C100103', YEAR(@m0), MONTH(@m0), 'MAT', 3, 20000),
  ('C100201', YEAR(@m0), MONTH(@m0), 'MAT', 3, 40000),
  ('C100101', YEAR(DATEADD('MONTH', -1, @m0)), MONTH(DATEADD('MONTH', -1, @m0)), 'MAT', 2, 20000),
  ('C100103', YEAR(DATEADD('MONTH', -1, @m0)), MONTH(DATEADD('MONTH', -1, @m0)), 'FUR', 2, 45000);
INSERT INTO collection VALUES
  ('C100101', @m0, 20000, 'Cheque'), ('C100102', @m0, 8000, 'NEFT'),
  ('C100101', DATEADD('MONTH', -1, @m0), 15000, 'Cash'), ('C100201', DATEADD('MONTH', -1, @m0), 12000, 'NEFT');

-- Team and manager reports: the employees' profile fields, a second area manager, the dealer visits
-- that the call reports count and the daily plans that the plan/achievement report compares with.
ALTER TABLE employee ADD COLUMN IF NOT EXISTS code VARCHAR(20);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS phone VARCHAR(20);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS address VARCHAR(120);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS city VARCHAR(40);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS state VARCHAR(40);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS country VARCHAR(40);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS pincode VARCHAR(10);
ALTER TABLE employee ADD COLUMN IF NOT EXISTS created_by INT;
INSERT INTO employee (id, login, password, name, type, aso_code, territory, region_code, depot_id, email, manager_id, active)
  VALUES (9, 'abm02', 'abm@456', 'Nitin Deshmukh', 'ABM', 'A2011', 'Pune', 'R02', 3, 'nitin.deshmukh@fieldsales.example', 1, TRUE);
UPDATE employee SET code = 'EMP' || LPAD(CAST(id AS VARCHAR), 3, '0'), phone = '98450' || LPAD(CAST(id AS VARCHAR), 5, '0'),
  city = CASE WHEN region_code = 'R02' THEN 'Pune' ELSE 'Bangalore' END,
  state = CASE WHEN region_code = 'R02' THEN 'Maharashtra' ELSE 'Karnataka' END, country = 'India';

CREATE TABLE visit (id INT AUTO_INCREMENT PRIMARY KEY, emp_id INT, dealer_code VARCHAR(20), dealer_name VARCHAR(80),
  classification VARCHAR(30), visit_date DATE, visit_time VARCHAR(8), dcr_type VARCHAR(20), discussion VARCHAR(200),
  complaint VARCHAR(200));
INSERT INTO visit (emp_id, dealer_code, dealer_name, classification, visit_date, visit_time, dcr_type, discussion, complaint) VALUES
  (4, 'C100101', 'Sri Balaji Furnishings', 'Kurlon Dealer', @m0, '10:30', 'Visit', 'New spring range shown', ''),
  (4, 'C100102', 'Comfort Home Store', 'Kurlon Dealer', DATEADD('DAY', 1, @m0), '11:15', 'Visit', 'Stock check', 'Late delivery'),
  (4, '', 'Hebbal Woodworks', 'Carpenter', DATEADD('DAY', 1, @m0), '15:00', 'Prospect', 'Sofa foam enquiry', ''),
  (5, 'C100201', 'Marina Mattress House', 'Kurlon Dealer', @m0, '12:00', 'Visit', 'Display refresh', ''),
  (5, '', 'Adyar Hostel', 'Institution', DATEADD('MONTH', -1, @m0), '09:45', 'Prospect', 'Bulk order for hostel', ''),
  (6, '', 'Lake View Hotel', 'Institution', @m0, '16:20', 'Prospect', 'Hotel refurbishment', '');

CREATE TABLE daily_plan (emp_id INT, plan_date DATE, head VARCHAR(20), qty INT);
INSERT INTO daily_plan VALUES
  (4, @m0, 'Mattress', 6), (4, DATEADD('DAY', 1, @m0), 'Mattress', 4), (4, @m0, 'PCB', 8), (4, @m0, 'Others', 2),
  (4, @m0, 'SpringUnits', 5), (4, @m0, 'KurlonDealers', 2), (4, DATEADD('DAY', 1, @m0), 'KurlonDealers', 2),
  (4, @m0, 'Carpenter', 1), (4, @m0, 'Competition', 1), (5, @m0, 'Mattress', 3), (5, @m0, 'KurlonDealers', 1);

-- Mattress selector: the catalogue the selector suggests from (firmness 1 soft .. 4 very firm,
-- comfort 1..4, sleeper preference SS side / BS back / TS tummy, group Foam / Spring / RC, store
-- type Trade / KHK / KMX) and the selector's recorded uses.
CREATE TABLE kmc_item (id INT PRIMARY KEY, product_name VARCHAR(60), firmness INT, comfort INT, sleeper_pref VARCHAR(4),
  description VARCHAR(400), benefits VARCHAR(400), cost VARCHAR(20), item_category VARCHAR(30), item_group VARCHAR(20),
  store_type VARCHAR(20), active BOOLEAN, image VARCHAR(80), videourl VARCHAR(120));
INSERT INTO kmc_item VALUES
  (1, 'Cloud Soft', 1, 3, 'SS', 'Soft foam top' || CHAR(10) || 'Breathable cover', 'Eases shoulder pressure' || CHAR(10) || 'Stays cool', '14500', 'Mattress', 'Foam', 'Trade', TRUE, '', 'https://video.example/cloudsoft'),
  (2, 'Pocket Comfort', 1, 4, 'SS', 'Pocket springs' || CHAR(10) || 'Pillow top', 'No partner disturbance' || CHAR(10) || 'Even support', '22000', 'Mattress', 'Spring', 'Trade', TRUE, '', 'https://video.example/pocket'),
  (3, 'Classic Rest', 2, 2, 'BS', 'Bonded foam', 'Medium firm support', '11000', 'Mattress', 'Foam', 'Trade', TRUE, '', ''),
  (4, 'Coir Firm', 3, 1, 'BS', 'Rubberised coir', 'Firm back support', '9000', 'Mattress', 'RC', 'Trade', TRUE, '', ''),
  (5, 'Ortho Care', 3, 2, 'BS', 'Orthopaedic layer' || CHAR(10) || 'Firm base', 'Back pain relief' || CHAR(10) || 'Spine alignment', '18500', 'Mattress', 'RC', 'Trade', TRUE, '', ''),
  (6, 'Spine Guard', 4, 1, 'TS', 'Zoned support', 'Keeps the spine straight', '19500', 'Mattress', 'Spring', 'Trade', TRUE, '', ''),
  (7, 'Hotel Luxe', 2, 4, 'SS', 'Euro top', 'Hotel feel', '30000', 'Mattress', 'Spring', 'KHK', TRUE, '', '');

CREATE TABLE kmc_usage (id INT AUTO_INCREMENT PRIMARY KEY, dealer_code VARCHAR(20), dealer_name VARCHAR(80), firmness INT,
  comfort INT, sleeper_pref VARCHAR(4), territory VARCHAR(40), login_id VARCHAR(20), gender VARCHAR(2), weight INT, height INT,
  bmi DOUBLE, purchased VARCHAR(4), source VARCHAR(10), new_mattress VARCHAR(20), mattress_user VARCHAR(20),
  pain VARCHAR(20), mattress_type VARCHAR(20), created_at TIMESTAMP);
INSERT INTO kmc_usage (dealer_code, dealer_name, firmness, comfort, sleeper_pref, territory, login_id, gender, weight, height,
  bmi, purchased, source, new_mattress, mattress_user, pain, mattress_type, created_at) VALUES
  ('C100101', 'Sri Balaji Furnishings', 2, 0, 'BS', 'Yelahanka', '4', 'M', 82, 175, 26.78, '0', 'APP', '', 'self', 'Back Pain', 'any', DATEADD('DAY', -3, CURRENT_TIMESTAMP)),
  ('C100102', 'Comfort Home Store', 1, 0, 'SS', 'Yelahanka', '4', 'F', 58, 162, 22.1, '1', 'APP', '', 'self_spouse', 'no', 'Foam', DATEADD('DAY', -1, CURRENT_TIMESTAMP)),
  ('C100201', 'Marina Mattress House', 3, 0, 'TS', 'T Nagar', '5', 'M', 95, 170, 32.87, '0', 'APP', '', 'parents', 'Neck Pain', 'any', DATEADD('DAY', -2, CURRENT_TIMESTAMP));
